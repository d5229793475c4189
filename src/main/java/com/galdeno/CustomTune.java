/*
 * Holds one named tune: a name plus six integer frequency values, each with a plain getter and
 * setter, and a toString that prints all seven fields. DatabaseHelper writes each field to its own
 * column of the CustomTune table and rebuilds objects from those columns.
 */
package com.galdeno;

public class CustomTune {
	/**
	 * DatabaseHelper uses this as the primary key of the stored row, so two tunes with the same
	 * name cannot both be saved.
	 */
	private String name;
	
	/**
	 * Each frequency stays 0 until its setter is called.
	 */
	private int frequency1;
	private int frequency2;
	private int frequency3;
	private int frequency4;
	private int frequency5;
	private int frequency6;
	
	public int getFrequency1() {
		return frequency1;
	}
	public void setFrequency1(int frequency1) {
		this.frequency1 = frequency1;
	}
	public int getFrequency2() {
		return frequency2;
	}
	public void setFrequency2(int frequency2) {
		this.frequency2 = frequency2;
	}
	public int getFrequency3() {
		return frequency3;
	}
	public void setFrequency3(int frequency3) {
		this.frequency3 = frequency3;
	}
	public int getFrequency4() {
		return frequency4;
	}
	public void setFrequency4(int frequency4) {
		this.frequency4 = frequency4;
	}
	public int getFrequency5() {
		return frequency5;
	}
	public void setFrequency5(int frequency5) {
		this.frequency5 = frequency5;
	}
	public int getFrequency6() {
		return frequency6;
	}
	public void setFrequency6(int frequency6) {
		this.frequency6 = frequency6;
	}

	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name=name;
	}
	
	@Override
	public String toString(){
		return "CustomTune{" +
				"name='" + name + '\'' +
				", frequency1=" + frequency1 +
				", frequency2=" + frequency2 +
				", frequency3=" + frequency3 +
				", frequency4=" + frequency4 +
				", frequency5=" + frequency5 +
				", frequency6=" + frequency6 +
				'}';
	}
	

	
}
