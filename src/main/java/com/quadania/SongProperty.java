/*
 * Keeps one song's columns as nullable fields, each with a plain getter and setter and no checks,
 * so any field stays null until it is set. The two TitleImageValue methods return the same fields
 * as getTitle and getAlbumId, so setting either of those changes what a list row reads.
 */
package com.quadania;

import java.sql.Timestamp;

/**
 * One song of the media store, as SongManager reads it. Rows show the title and load the album art
 * by the album id.
 */
public class SongProperty implements TitleImageValue {
	private Integer id;
	private String artist;
	private String title;
	/**
	 * Media path of the song; AppTestCase.playing turns it into a data source and compares it with
	 * the player's to find which song is loaded.
	 */
	private String data;
	private String displayName;
	/**
	 * Length is held as a Timestamp, and no method here converts it to or from milliseconds.
	 */
	private Timestamp duration;
	private String album;
	/**
	 * Also the image key that getListImage returns, so songs of one album share it.
	 */
	private Integer albumId;
	private Integer artistId;
	private Timestamp dateAdded;
	private Timestamp dateModified;
	private String composer;
	private String track;

	@Override
	public String getListTitle() {
		return title;
	}

	@Override
	public Integer getListImage() {
		// Boxed, so this is null when no album id was set, and a caller that unboxes it must check
		// first.
		return albumId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Timestamp getDuration() {
		return duration;
	}

	public void setDuration(Timestamp duration) {
		this.duration = duration;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public Integer getAlbumId() {
		return albumId;
	}

	public void setAlbumId(Integer albumId) {
		this.albumId = albumId;
	}

	public Integer getArtistId() {
		return artistId;
	}

	public void setArtistId(Integer artistId) {
		this.artistId = artistId;
	}

	public Timestamp getDateAdded() {
		return dateAdded;
	}

	public void setDateAdded(Timestamp dateAdded) {
		this.dateAdded = dateAdded;
	}

	public Timestamp getDateModified() {
		return dateModified;
	}

	public void setDateModified(Timestamp dateModified) {
		this.dateModified = dateModified;
	}

	public String getComposer() {
		return composer;
	}

	public void setComposer(String composer) {
		this.composer = composer;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}
}
