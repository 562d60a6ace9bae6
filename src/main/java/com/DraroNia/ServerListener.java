/*
 * Callback for one page of shop rows and whether it is the last.
 */
package com.DraroNia;

import java.util.List;

public interface ServerListener {
	public void serverDataArrived(List list,boolean isEnd);
}
