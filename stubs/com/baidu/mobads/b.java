/*
 * Stand-in for the Baidu ad service: the listener an AdView reports to. a() the ad was shown,
 * b() it was clicked, c() it closed, d() its video was clicked.
 */
package com.baidu.mobads;

public interface b {
	void a();

	void b();

	void c();

	void d();
}
