package org.raltevan.utilspub;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Ovo moze da sortira mape tako sto se svi elementi prekopiraju u SortedSet i zatim vrate u mapu.
 */
public class MapSorter<K, V> {

	private Comparator<Map.Entry<K, V>> comparator;
	
	public MapSorter(Comparator<Map.Entry<K, V>> comparator) {
		this.comparator = comparator;
	}
	
	public void sort(Map<K, V> map) {
		// Entries the comparator ranks equal count as duplicates; all but one are dropped and then
		// lost by clear().
		TreeSet<Map.Entry<K, V>> sortedSet = new TreeSet<Map.Entry<K, V>>(comparator);
		sortedSet.addAll(map.entrySet());
		map.clear();
		// The new order persists only in insertion-ordered maps such as LinkedHashMap.
		for (Map.Entry<K, V> mapEntry : sortedSet) {
			map.put(mapEntry.getKey(), mapEntry.getValue());
		}
	}
	
}
