package com.DraroNia;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.vo.ShopDec;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ServerProxy {

	private static ShopListResponse shoplist;
	public static int shopnum;
	public static Map shoplistmap = new HashMap();
	private List<Map<String, Object>> list;
	private int pageIndex = 0,j=0;
	
	/**
	 * Loads the whole shop list at once and hands it out six rows per call, counting calls in
	 * pageIndex; each call runs on a new thread, one call of this proxy at a time.
	 */
	public void sendRequest(final ServerListener listener,final int shoparea,final String shoptype,final String shopname) {
	  new Thread() {
	   public void run() {
	    synchronized (ServerProxy.this) {

		final int num=pageIndex;

		  shoplist=ApiAction.getShopList(shopname, shoparea, shoptype, 0.0,0.0,0.0,0.0);
		  shopnum = shoplist.getCount();
		  // 每页6条，计算总页数
		  int pagenum = (shoplist.getCount())/6;
		  final int pageCount;
		  if((shoplist.getCount())%6 != 0)
			  pageCount=pagenum+1;
		  else
			  pageCount=pagenum;
		// Once every page has been sent, further calls get an empty list with isEnd false.
		if (pageIndex < pageCount) {

			new Thread() {
				public void run() {

					try {
						Thread.sleep(200);
					} catch (Exception e) {
					}
					try {
						list = createData(num);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// pageIndex is read after pageIndex++ below has run, so this checks the value
					// after the increment, not num.
					if(pageIndex==pageCount)
						listener.serverDataArrived(list,true);
					else
						listener.serverDataArrived(list,false);
				}
			}.start();
			pageIndex++;
		} else {
			List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
			listener.serverDataArrived(list,false);
		}
	    }
	   }
	  }.start();
	}

	
	  private List<Map<String, Object>> createData(int page) throws JSONException
	  { Map<String,Object> map;
		String shopnamenomal;
		List<Map<String,Object>> list=new LinkedList<Map<String,Object>>();
		if(shoplist.isState()&&shoplist.getCount()>0&&shoplist.getList().size()>0)
		{
			// A page covers rows page*6 up to (page+1)*6, capped at the total count; page 2 of 13 shops
			// is row 12 only.
			j=page*6;
			while(j<(page+1)*6 &&j<shoplist.getCount())
			{
				ShopDec shop=(ShopDec) shoplist.getList().get(j);
				map=new HashMap<String,Object>();

				if(shop.getShopState().equals("03"))
		        {
		          shopnamenomal=shop.getShopName()+"(\u8bbe\u5907\u7ef4\u62a4\u4e2d)";
		       }
		      else
		    	 shopnamenomal=shop.getShopName();
		      map.put("name", shopnamenomal);
		      map.put("addr",shop.getShopAddr());
		      map.put("tel", shop.getShopTel());
		      map.put("shoplogo", shop.getShopLogo());

		      int id = shop.getId();
		      // The key is the absolute row index j across all pages.
		      shoplistmap.put(j, id);
		      map.put("distance", "2.7km");
		      list.add(map);
		      j++;
			}
			return list;
		}
		return list;
	  }
	}
