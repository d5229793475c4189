package com.quadania;

/**
 * One playlist of the media store; the list sends the playlist id on as the list image.
 */
public class PlayListProperty implements TitleImageValue {
	private Integer playListId;
	private String playListName;

	@Override
	public String getListTitle() {
		return playListName;
	}

	@Override
	public Integer getListImage() {
		return playListId;
	}

	public void setPlayListId(Integer playListId) {
		this.playListId = playListId;
	}

	public void setPlayListName(String playListName) {
		this.playListName = playListName;
	}
}
