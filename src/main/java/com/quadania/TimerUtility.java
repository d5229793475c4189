package com.quadania;

public class  TimerUtility {

	/**
	 * Function to convert milliseconds time to Timer Format Hours:Minutes:Seconds
	 * */
	//====================================method to return the timer in different format from millisecond
	public static String milliSecondToString(long millisecond) {
		String totalTime = "";
		// Hours take the whole quotient and the remainder is split into minutes and seconds, e.g.
		// 3,725,000 ms gives "1:2:05". Only seconds are zero-padded, so 65,000 ms gives "1:05".
		int hour = (int) (millisecond / (1000 * 60 * 60));
		int minute = (int) (millisecond % (1000 * 60 * 60)) / (1000 * 60);
		int second = (int) ((millisecond % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hour > 0) {
			totalTime = hour + ":";
		}
		if (second < 10) {
			totalTime += minute + ":" + "0" + second;
		} else {

			totalTime += minute + ":" + second;
		}

		return totalTime;
	}

	/**
	 * Function to get Progress percentage
	 *
	 * @param totalDuration - total song duration
	 * @param currentDuration - current progress
	 * */
	public static int getProgressPercentage(long currentDuration,
			long totalDuration) {
		Double percentage = 0.0;

		// Both durations are cut to whole seconds first, so 1,500 of 3,999 ms counts as 1 of 3 and
		// returns 33.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		// calculating percentage
		percentage = (((double) currentSeconds) / totalSeconds * 100);

		// return percentage
		return percentage.intValue();
	}

	/**
	 * Function to change progress to timestamp
	 *
	 * @param progress - progress percentage
	 * @param totalDuration - total song duration
	 * */
	//===================================Change progress to timestamp
	public static int progressToTimer(int progress, int totalDuration) {

		// return current duration in milliseconds
		return (int) ((progress / 100.0) * (totalDuration / 1000)) * 1000;
	}

}
