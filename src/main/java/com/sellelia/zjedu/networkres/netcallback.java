/*
 * resParser hands each successful response's raw body here after its own handling.
 */
package com.sellelia.zjedu.networkres;

public interface netcallback {
	public void processData(String response);
}
