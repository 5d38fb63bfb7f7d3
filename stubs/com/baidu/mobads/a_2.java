/*
 * Stand-in for the Baidu ad service: the kinds of ad an AdView can show.
 */
package com.baidu.mobads;

public enum a_2 {
	VideoPause
}
