/*
 * Holds the endpoint URLs for the search screens; each one appends a path segment to the shared
 * base URL.
 */
package com.talvonex.hry.network;

public class Urls {

	// stubs/backend.py on this machine
	public static final String BASE_URL = "http://localhost:8765/search/";
	public static final String SEARCH_INPUT_CLASS = BASE_URL + "class";
	public static final String SEARCH_FRAGMENT_MESSAGE = BASE_URL + "message";
	public static final String SEARCH_FRAGMENT_GOODS = BASE_URL + "goods";
	public static final String SEARCH_GOODS = BASE_URL + "result";
}
