/*
 * Shows shop search results as a paged list that loads the next page when the user scrolls to the
 * bottom. onCreate reads the search terms from the "MapInfo" extra and asks ServerProxyNew for
 * page 1. ServerProxyNew calls serverDataArrived on a worker thread, which appends the rows on the
 * main thread and then messages the handler. The handler clears isLoading, removes or hides the
 * footer and refreshes the adapter. isLoading and isEnd, shared by the scroll listener, the
 * handler and the callback, decide whether another page may be asked for, and a tap looks up the
 * shop id by list position in ServerProxyNew.shoplistmap.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.vo.MapInfo;
import com.DraroNia.api.vo.ShopDec;
import com.DraroNia.network.NetworkConnect;
import com.DraroNia.util.UrlClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends Activity implements ServerListener{
	
	private MapInfo mapInfo=new MapInfo();
	private static ShopListResponse shoplist;
	private Map shoplistmap=new HashMap();
	//搜索属性
	private int areaId;//区域ID,通过搜索界面传入
	private String shopName;	//商户名称
	private String shopType;		//商户类型
	private int pageSize=7;					//每页显示个数
	private int pageIndex=1;		//显示页数
	private int totalTemp=7;
	/**
	 * Set from the isEnd flag of the last callback; once true, the scroll listener asks for no
	 * more pages.
	 */
	private boolean isEnd=false;
	
	private ServerProxyNew server;
	private ListView resultListView;
	private View loadingView;
	private List<Map<String, Object>> searchList; //用于展现搜索结果的数据
	private List<Map<String, Object>> filterData; 
	private BaseAdapter resultAdapter;
    private Thread thread;
    private int lastItemPosition;
    private boolean isLoadingRemoved=false;
    /** A page has been asked for and has not arrived yet. */
    private boolean isLoading=false;

    
    private Handler  handler=new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		// Runs on the main thread after a page's rows are appended, so the next bottom-of-list
    		// scroll may request again.
    		isLoading=false;
    		
    		// 0 is what serverDataArrived sends when the page was the last one.
    		if(msg.what==0)	{
    			// 已到结果尾，移除底部的加载视图
    			isLoadingRemoved=true;
    			resultListView.removeFooterView(loadingView);
    		}
    		else {
    			// 还有更多数据，隐藏加载视图
    			loadingView.setVisibility(View.GONE);
    		}
    		resultAdapter.notifyDataSetChanged(); 
    	}
    };

    
	private AdapterView.OnItemClickListener mOnClickListener=new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			  Bundle shopidBundle = new Bundle();
			  UrlClass.ActivityTag=0;//表明是由搜索结果跳转到详情页
			  // The key is the row's overall position, filled by ServerProxyNew as
			  // (page-1)*pageSize+index, so row 9 with pages of 7 is the third shop of page 2; the
			  // footer is not selectable, so its position never arrives here.
			  int shopId=(Integer) ServerProxyNew.shoplistmap.get(position);//获得商户ID
			  shopidBundle.putInt("shopid", shopId);
			  Intent intent = new Intent();
			  intent.setClass(SearchResultActivity.this, DetailActivity.class);
			  intent.putExtras(shopidBundle);
			  startActivity(intent);  
		}
	};
	
	
	AbsListView.OnScrollListener scroller=new AbsListView.OnScrollListener() {
		
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}
		
		public void onScroll(AbsListView view, final int firstVisibleItem,
				final int visibleItemCount, final int totalItemCount) {
			// totalItemCount includes the footer: with 7 rows plus the footer it is 8, so first 3
			// and visible 5 give position 7 and a request fires.
			lastItemPosition=firstVisibleItem+visibleItemCount-1;
			
			
			
			// onScroll fires repeatedly while at the bottom, so a page is asked for only when none
			// is on its way.
			if(lastItemPosition==totalItemCount-1&&!isEnd&&!isLoading){
				// 滚动到底部时请求下一页
				  pageIndex+=1;
				  isLoading=true;
				  server = new ServerProxyNew();
				  server.sendRequest(SearchResultActivity.this,shopName, areaId, shopType, 0.0,0.0, 0,  pageIndex, pageSize);
				  // Puts the footer back if the handler had removed it.
				  if(resultListView.getFooterViewsCount()==0)
					  resultListView.addFooterView(loadingView, null, false);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.search_result_new);
		Button back=(Button)findViewById(R.id.search_result_back);	
		back.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				SearchResultActivity.this.finish();
				
			}
			
		});
		
		// Without a network only the toast is shown: no list, footer, adapter or listeners are set
		// up.
		if(!NetworkConnect.isNetworkConnected(this))
		{
			Toast.makeText(SearchResultActivity.this,"\u60a8\u7684\u7f51\u7edc\u51fa\u9519\u5566\uff01",Toast.LENGTH_LONG).show();
		}
		else
		{	
			// The caller must pass a MapInfo under "MapInfo"; its getters are called straight
			// away.
			mapInfo=(MapInfo)getIntent().getSerializableExtra("MapInfo");
			shopName = mapInfo.getShortname();
			areaId = mapInfo.getShopareaid();
			shopType = mapInfo.getShoptype();		
			
			resultListView = (ListView)findViewById(R.id.search_result_list);
			
			loadingView =LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.listfooter, null);
		  

			// The footer is added before setAdapter, which older ListView versions require for
			// footers to be shown; it is no row to tap.
			resultListView.addFooterView(loadingView, null, false);
			searchList = new ArrayList<Map<String,Object>>();
			// Both names refer to one list, so rows appended to searchList are what the adapter
			// counts and shows.
			filterData = searchList;
		    server = new ServerProxyNew();
		    // Set before the first request so scroll events while page 1 loads don't start a
		    // second one.
		    isLoading=true;
		    server.sendRequest(SearchResultActivity.this,shopName, areaId,
					shopType, 0.0, 0.0, 0, pageIndex, pageSize);
			
			resultAdapter = new ResultListAdapter(this);
			resultListView.setAdapter(resultAdapter);
			resultListView.setOnScrollListener(scroller);
			resultListView.setOnItemClickListener(mOnClickListener);
		}		

	}
	
	 /**
	  * Copies searchList into filterData, then sends 0 to the handler when pageIndex equals the
	  * page count in shoplist, else 1.
	  */
	 private void updateResultList() {
	    	//接受信息后线程休眠3秒
		    try {
				  Thread.sleep(3000);//线程休眠3秒
			}				
			catch (InterruptedException e) {
				e.printStackTrace();
			}

			  for(Iterator<?> iter=searchList.iterator();iter.hasNext();)
			  {
				  filterData.add((Map<String,Object>)iter.next());
			  }
			
			if(pageIndex==shoplist.getPageInfo().getPageCount())
    			handler.sendEmptyMessage(0);
    		else {
    			handler.sendEmptyMessage(1);
			}
		}
	 
    /**
     * 根据条件、分页数据获取(接口）
     */
	private List<Map<String, Object>> createData() {
		Map<String, Object> map;
		String shopnamenomal;
		List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
		shoplist = ApiAction.getShopDecList(mapInfo.getShortname(), mapInfo
				.getShopareaid(), mapInfo.getShoptype(), 0.0, 0.0, 0,
				pageIndex, pageSize);
		if (shoplist.isState() && shoplist.getCount() > 0
				&& shoplist.getList().size() > 0) {
			for (int i = 0; i < shoplist.getCount(); i++) {
				System.out.println(shoplist.getCount());
				ShopDec shop = (ShopDec) shoplist.getList().get(i);
				map = new HashMap<String, Object>();
				if (shop.getShopState().equals("03")) {
					shopnamenomal = shop.getShopName() + "(\u8bbe\u5907\u7ef4\u62a4\u4e2d)";
				} else
					shopnamenomal = shop.getShopName();
				map.put("name", shopnamenomal);
				map.put("addr", shop.getShopAddr());
				map.put("tel", shop.getShopTel());
				map.put("shoplogo", shop.getShopLogo());
				int id = shop.getId();
				shoplistmap.put((pageIndex - 1) * (pageSize) + i, id);
				map.put("distance", "2.7km");
				list.add(map);
			}
			return list;
		} else
			return null;
	}
	 
    /**
     * Called on the worker thread started by ServerProxyNew; the rows are appended on the main
     * thread, before the handler tells the adapter.
     */
    public void serverDataArrived(final List list,boolean isEnd) {
    	this.isEnd=isEnd;
		try {
			  Thread.sleep(3000);//线程休眠3秒
	    }				
		 catch (InterruptedException e) 
		 {
			 e.printStackTrace();
	     }
	    
		// The Runnable and the message below both go to the main thread's queue, the Runnable
		// first, so the rows are in the list before notifyDataSetChanged runs.
		runOnUiThread(new Runnable() {
			public void run() {
				for(Iterator<?> iter=list.iterator();iter.hasNext();)
				{
					searchList.add((Map<String,Object>)iter.next());
				}
			}
		});
	    		
	    
		  Message msg=new Message();
	    if(isEnd)
	     msg.what=0;
	    else 
	     msg.what=1;
		 handler.sendMessage(msg);
	    
	}
	
	/**
	 * Binds rows from filterData into the resultitem layout, which must inflate to a PoiListItem
	 * for the cast in getView.
	 */
	public class ResultListAdapter extends BaseAdapter{
	    /**
	     * LayoutInflater在构造函数中初始化，避免在getView中反复创建
	     */
	    private LayoutInflater mInflater;
	    /**
	     * 构造函数
	     * @param context 应用的上下文，在主类中可以用this代替
	     */
	    public ResultListAdapter(Context context) {
	        
	        mInflater = LayoutInflater.from(context);
	        

	        
	    }
	    
		/**
	     * 方法：获取列表项的个数
	     */
		public int getCount() {
			return filterData.size();
		}
		
	    /**
	     * 方法：获取指定位置的列表项
	     * 该函数用于定位ListView中的某个元素，在此处用不到
	     */
		public Object getItem(int position) {
			return null;
		}
		
	    /**
	     * 方法：获取列表项的ID
	     * 该函数用于定位某特定ID的列表项，在此用不到
	     */
		public long getItemId(int position) {
			return 0;
		}

	    /**
	     * 方法：定义每个Item的显示内容
	     * 在该方法中构造自己的Item显示View
	     */
		public View getView(int position, View convertView, ViewGroup parent) {
		      
			if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.resultitem, null);  
                
            }
			
			PoiListItem item = (PoiListItem)convertView;
			
			Map<String,Object> searchData=filterData.get(position);
			// Each row map must hold non-null "name", "tel", "addr" and "shoplogo" values, since
			// toString is called on each.
			item.setPoiData(searchData.get("name").toString(), searchData.get("tel").toString(),
	                searchData.get("addr").toString(), searchData.get("shoplogo").toString());
		
			System.out.println("<" + filterData.size() + ">");
			
			//在滚动到最后一个item时，显示加载更多
			if(position == filterData.size() - 1&&!SearchResultActivity.this.isEnd) {
				//若isEnd为FALSE，表明可以继续加载更多数据
				SearchResultActivity.this.loadingView.setVisibility(View.VISIBLE);
			}
			
			return convertView;
			}
		}	
}
