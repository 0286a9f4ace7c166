/*
 * Holds one search category from the server; Lombok adds a getter for each field.
 */
package com.talvonex.hry.ui.search;

import lombok.Getter;

@Getter
public class SearchInputBean {

	public String id, name, color, check_color, is_check, SkipUIIdentifier;
}
