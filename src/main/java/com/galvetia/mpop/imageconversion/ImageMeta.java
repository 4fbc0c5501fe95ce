/*
 * Immutable pixel width, height and file extension; the service's create methods read only width
 * and height.
 */
package com.galvetia.mpop.imageconversion;

public class ImageMeta {

	private final String fileExtention;
	private final int width;
	private final int height;

	/**
	 * Argument order is width, height, then extension.
	 */
	public ImageMeta(int width, int height,String fileExtention){
		this.width = width;
		this.height = height;
		this.fileExtention = fileExtention;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getFileExtention() {
		return fileExtention;
	}
	
	
}
