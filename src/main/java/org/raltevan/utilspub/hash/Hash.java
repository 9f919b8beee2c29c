package org.raltevan.utilspub.hash;

/**
 * Implementations give one int hash per input kind: bytes, int, Object.
 */
public interface Hash {

	/**
	 * Hash function for raw bytes.
	 * 
	 * @param data
	 * @return
	 */
	int hash(byte[] data);

	/**
	 * Hash function for integers.
	 */
	int hash(int i);

	/**
	 * Hash function for general Java objects.
	 */
	int hash(Object o);

}
