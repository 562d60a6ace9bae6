/*
 * Fetches one page of shops for a search and hands the rows to a ServerListener. Each sendRequest
 * starts a thread that, holding this proxy's lock, stores the page index and size, calls
 * ApiAction.getShopDecList and works out the page count. It then starts a second thread that turns
 * the shops into row maps and calls serverDataArrived, telling whether this page is the last. Each
 * shop's id goes into the static shoplistmap under its overall position, which the result screen
 * reads on a tap.
 */
package com.DraroNia;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.vo.ShopDec;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ServerProxyNew {

	private static ShopListResponse shoplist;
	public static Map shoplistmap = new HashMap();
	private List<Map<String, Object>> list;
	Thread thread;
	/**
	 * pageIndex and pageCount are read by the row-building thread after the lock is released.
	 */
	private int pageCount=0, pageIndex  = 1,pageSize = 7;

	/**
	 * Fetches one page on a new thread, one request of this proxy at a time, then builds rows and
	 * calls the listener on another thread.
	 */
	public void sendRequest(final ServerListener listener,final String shopname,final int shoparea,
		           final String shoptype,final Double lng,final Double lat,final int distance,final int pageindex,final int pagesize) {
	  new Thread() {
	   public void run() {
	    synchronized (ServerProxyNew.this) {
		  pageSize = pagesize;
		  pageIndex = pageindex;
		  shoplist=ApiAction.getShopDecList(shopname, shoparea, shoptype,lng,lat,distance,pageIndex,pageSize);
		  // With no results pageCount is 0, so any pageIndex takes the else path, which reports
		  // the end.
		  if(shoplist.getCount() == 0)
			  pageCount = 0;
          else
		      pageCount=shoplist.getPageInfo().getPageCount();
		  
		  // Page 3 of 3 reports the end; page 2 of 3 does not.
		  if(pageIndex <= pageCount){

		    thread=new Thread() {
				public void run() {
					list = createData();
					if(pageIndex==pageCount)
						listener.serverDataArrived(list,true);
					else
						listener.serverDataArrived(list,false);
			   }
	        };
	        thread.start();
		 } else {
				thread=new Thread() {
					public void run() {
						list = createData();
						listener.serverDataArrived(list,true);
					}
				};
				thread.start();
			}
	    }
	   }
	  }.start();
	}

	//获取当前页的数据
	private List<Map<String, Object>> createData()
	  { Map<String, Object> map;
		String shopnamenomal;
		List<Map<String,Object>> list=new LinkedList<Map<String,Object>>();
		// A failed state or an empty result gives an empty list, not null.
		if(shoplist.isState()&&shoplist.getCount()>0&&shoplist.getList().size()>0)
		{
			
			// Runs getCount() times, reading that many entries from getList().
			for(int j=0;j < shoplist.getCount();j++)
			{
				System.out.println("getCount"+shoplist.getCount());
				ShopDec shop=(ShopDec) shoplist.getList().get(j);
				map=new HashMap<String,Object>();

				if(shop.getShopState().equals("03"))
		        {
		          shopnamenomal=shop.getShopName()+"(\u8bbe\u5907\u7ef4\u62a4\u4e2d)";
		       }
		      else
		    	 shopnamenomal=shop.getShopName();
		      
		      System.out.println("shopname"+shopnamenomal);
		      
		      map.put("name", shopnamenomal);
		      map.put("addr",shop.getShopAddr());
		      map.put("tel", shop.getShopTel());
		      map.put("shoplogo", shop.getShopLogo());
		      int id = shop.getId();
		      // Page 2 of size 7 puts its first shop under key 7, the eighth row of the result
		      // list.
		      shoplistmap.put((pageIndex-1)*pageSize+ j, id);
		      map.put("distance", "2.7km");
		      list.add(map);
			}
			return list;
		}
		return list;
		
	  }
	}
