package com.quadania;

/**
 * One artist of the media store; the grid sends the artist id on as the list image.
 */
public class ArtistProperty implements TitleImageValue {
	private Integer artistId;
	private String artistName;
	private String artistkey;

	@Override
	public String getListTitle() {
		return artistName;
	}

	@Override
	public Integer getListImage() {
		return artistId;
	}

	public void setArtistId(Integer artistId) {
		this.artistId = artistId;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public String getArtistkey() {
		return artistkey;
	}

	public void setArtistkey(String artistkey) {
		this.artistkey = artistkey;
	}
}
