package com.quadania;

/**
 * One album of the media store; the grid sends the album id on as the list image.
 */
public class AlbumProperty implements TitleImageValue {
	private String albumName;
	private Integer albumId;
	private Integer count;

	@Override
	public String getListTitle() {
		return albumName;
	}

	@Override
	public Integer getListImage() {
		return albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setAlbumId(Integer albumId) {
		this.albumId = albumId;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
