/*
 * Pairs an index string with a byte array through a constructor and plain getters and setters; the
 * array reference is stored and returned as given.
 */
package com.galvetia.mpop.imageconversion;

public class ImageInfo {
	String index;
	byte[] readFileToByteArray;
	public ImageInfo(String index, byte[] readFileToByteArray){
		this.index = index;
		this.readFileToByteArray = readFileToByteArray;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public byte[] getReadFileToByteArray() {
		return readFileToByteArray;
	}
	public void setReadFileToByteArray(byte[] readFileToByteArray) {
		this.readFileToByteArray = readFileToByteArray;
	}

}
