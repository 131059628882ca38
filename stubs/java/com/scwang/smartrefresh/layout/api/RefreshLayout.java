// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout's type.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's RefreshLayout declares the layout's setters and finish calls.
 */
public interface RefreshLayout {
}
