/*
 * Parses numeric strings and returns the caller's default when parsing fails; only parseFloat
 * prints the failure.
 */
package cn.garlezo.util;

public class NumberParser {
	

	public static float parseFloat(String strNumber,float defaultValue) {
		try{
			defaultValue = Float.valueOf(strNumber);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		return defaultValue;
	}
	
	/**
	 * A null or unparseable value gives 1; "4" gives 5.
	 */
	public static int parseIntPlusOne(String value) {
		return parseInt(value, 0)+1;
	}
	
	public static int parseInt(String value, int defaultValue) {
		try {
			defaultValue = Integer.valueOf(value);
		}catch(NumberFormatException e){
			
		}
		return defaultValue;
	}
	
	public static long parseLong(String value, long defaultValue) {
		try {
			defaultValue = Long.valueOf(value);
		}catch(NumberFormatException e){
			
		}
		return defaultValue;
	}
}
