package org.raltevan.utilspub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Ovo moze da sortira mape tako sto se svi elementi prekopiraju u listu, sortiraju i zatim vrate u mapu.
 */
public class MapSorter<K, V> {

	private Comparator<Map.Entry<K, V>> comparator;
	
	public MapSorter(Comparator<Map.Entry<K, V>> comparator) {
		this.comparator = comparator;
	}
	
	public void sort(Map<K, V> map) {
		// Entries the comparator ranks equal are all kept, in the order they had.
		List<Map.Entry<K, V>> sortedList = new ArrayList<Map.Entry<K, V>>(map.entrySet());
		Collections.sort(sortedList, comparator);
		map.clear();
		// The new order persists only in insertion-ordered maps such as LinkedHashMap.
		for (Map.Entry<K, V> mapEntry : sortedList) {
			map.put(mapEntry.getKey(), mapEntry.getValue());
		}
	}
	
}
