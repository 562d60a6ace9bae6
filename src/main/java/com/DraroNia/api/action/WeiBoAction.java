/*
 * Calls the Weibo REST API to repost a post, fetch a single post and fetch the user timeline,
 * turning each JSON reply into a response object. Each public method builds a query URL from the
 * URL prefix and sends it through WeiBoConnection.getReturnStr. It parses the reply with org.json
 * and fills the inherited err, msg and state fields. A JSONException, including one raised on
 * purpose for an API "error" body, becomes a failed response with a null payload. getWeiBo is the
 * shared converter from a post object to WeiBoInfo and recurses into an embedded retweeted post;
 * the class holds no mutable state and every method is static.
 */
package com.DraroNia.api.action;

import com.DraroNia.util.UrlClass;
import com.DraroNia.api.response.WeiBoInfoResponse;
import com.DraroNia.api.response.WeiBoNewListResponse;
import com.DraroNia.api.vo.RetweetedStatus;
import com.DraroNia.api.vo.WeiBoInfo;
import com.DraroNia.api.vo.WeiBoUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiBoAction {
	
	/**
	 * Base address that each endpoint path is appended to directly, e.g.
	 * URL+"2/statuses/repost.json".
	 */
	private final static String URL=UrlClass.WEIBO_URL;

	/**
	 * 转发一条微博
	 * @param source 应用key
	 * @param token 认证Oauth2
	 * @param idStr 微博id
	 * @param status 转发内容
	 * @param is_comment 是否评论给原微博
	 */
	public static WeiBoInfoResponse rePostWeiBo(String source,String token,String idStr,
			String status,int is_comment)
	{
		// If encoding throws, context stays empty and the request is still sent, with an empty
		// status.
		String context="";
		try {
			// Percent-encodes the text as UTF-8 so characters such as '&', '=' or Chinese text
			// cannot break the query string; a space becomes '+'.
			context = URLEncoder.encode(status,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		WeiBoInfoResponse response = new WeiBoInfoResponse();
		// Only status is encoded; source, token and idStr are concatenated as given, so they must
		// already be URL-safe.
		String strUrl =  URL+"2/statuses/repost.json?source="+source+"&access_token="+token+"&id="+idStr
				+"&status="+context+"&is_comment="+is_comment;
		String returnStr = WeiBoConnection.getReturnStr(strUrl);
		JSONObject json;
		try {
			json = new JSONObject(returnStr);
			// An API error body (expired token, rate limit) carries "error" and no post.
			if (json.has("error")) {
				// Rethrowing as JSONException sends API errors into the same catch as malformed
				// JSON, so the caller gets the same failure text for both; the server's error text
				// reaches only the stack trace.
				throw new JSONException(json.getString("error"));
			}
			// The success fields can be set before conversion because getWeiBo catches every
			// per-field failure itself, so from here on the response stays successful.
			response.setErr("");
			response.setMsg("正常返回");
			response.setState(true);
			WeiBoInfo weiBo = getWeiBo(json);
			
			response.setWeiBo(weiBo);
		} catch (JSONException e) {
			// 解析数据包错误
			response.setErr("解析数据包错误");
			// Any failure clears the post and sets state to false; err and msg carry the same
			// text.
			response.setWeiBo(null);
			response.setMsg("解析数据包错误");
			response.setState(false);
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 根据id获取微博
	 * @param source 应用key
	 * @param token 认证Oauth2
	 * @param idStr 微博id
	 */
	public static WeiBoInfoResponse getWeiBoById(String source,String token,String idStr)
	{
		WeiBoInfoResponse response = new WeiBoInfoResponse();
		// Read request for one post by id, following the same flow as rePostWeiBo; source, token
		// and idStr go into the URL unencoded.
		String strUrl = URL+"2/statuses/go?source="+source+"&access_token="+token
				+"&id="+idStr;
		String returnStr=WeiBoConnection.getReturnStr(strUrl);
		JSONObject json;
		try {
			json = new JSONObject(returnStr);
			// Same error-body check as rePostWeiBo, so an API error yields the failure response
			// below.
			if (json.has("error")) {
				throw new JSONException(json.getString("error"));
			}
			response.setErr("");
			response.setMsg("正常返回");
			response.setState(true);
			WeiBoInfo weiBo = getWeiBo(json);
			response.setWeiBo(weiBo);
		} catch (JSONException e) {
			// 解析数据包错误
			response.setErr("解析数据包错误");
			response.setWeiBo(null);
			response.setMsg("解析数据包错误");
			response.setState(false);
			e.printStackTrace();
		}	
		return response;
	}
	
	/**
	 * 获取最新的微博列表
	 * @param source 应用key
	 * @param token 认证Oauth2
	 * @param count 返回数量
	 */
	public static WeiBoNewListResponse getList(String source,String token,int count)
	{
		// count is passed through unchanged; the server decides how many posts come back.
		String strUrl=URL+"2/statuses/user_timeline.json?source="+source+"&access_token="+token+
				"&count="+count;
		String returnStr=WeiBoConnection.getReturnStr(strUrl);
		JSONObject json;
		WeiBoNewListResponse response = new WeiBoNewListResponse();
		try {
			json = new JSONObject(returnStr);
			// getJSONArray throws JSONException when "statuses" is absent or not an array, which
			// lands in the catch below.
			JSONArray jsonArr = json.getJSONArray("statuses");
			if(jsonArr!=null&&jsonArr.length()>0)
			{
				// The count is the number of entries returned, not the number requested: asking
				// for 20 when the timeline holds 5 gives 5.
				response.setCount(jsonArr.length());
				response.setErr("");
				response.setMsg("正常返回");
				response.setState(true);
				
				// If getJSONObject throws for an entry that is not an object, the catch resets
				// count to 0 and list to null, discarding the entries already parsed.
				List<WeiBoInfo> list = new ArrayList<WeiBoInfo>();
				for(int i=0;i<jsonArr.length();i++)
				{
					JSONObject jsonInfo = jsonArr.getJSONObject(i);
					if(jsonInfo!=null)
					{
						WeiBoInfo weiBo = getWeiBo(jsonInfo);
						list.add(weiBo);
					}
				}
				response.setList(list);
			}
			else
			{
				// An empty "statuses" array is reported as a failure with the parse-error text,
				// not as a successful empty list.
				response.setCount(0);
				response.setErr("解析数据包错误");
				response.setList(null);
				response.setMsg("解析数据包错误");
				response.setState(false);
			}
		} catch (JSONException e) {
			// 解析数据包错误
			response.setCount(0);
			response.setErr("解析数据包错误");
			response.setList(null);
			response.setMsg("解析数据包错误");
			response.setState(false);
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 微博具体信息转换成本地对象
	 */
	private static WeiBoInfo getWeiBo(JSONObject jsonInfo)
	{
		WeiBoInfo weiBo = new  WeiBoInfo();
		// Each field is read in its own try, so a missing or mistyped key costs only that field:
		// id falls back to 0, idstr to "0", text fields to "" and counts to 0, and a WeiBoInfo is
		// always returned.
		try{weiBo.setId(jsonInfo.getLong("id"));}catch(Exception e){weiBo.setId(0L);e.printStackTrace();}
		try{weiBo.setIdstr(jsonInfo.getString("idstr"));}catch(Exception e){weiBo.setIdstr("0");e.printStackTrace();}
		try{weiBo.setCreated_at(jsonInfo.getString("created_at"));}catch(Exception e){weiBo.setCreated_at("");e.printStackTrace();}
		try{weiBo.setText(jsonInfo.getString("text"));}catch(Exception e){weiBo.setText("");e.printStackTrace();}
		try{weiBo.setSource(jsonInfo.getString("source"));}catch(Exception e){weiBo.setSource("");e.printStackTrace();}
		try{weiBo.setIn_reply_to_screen_name(jsonInfo.getString("in_reply_to_screen_name"));}catch(Exception e){weiBo.setIn_reply_to_screen_name("");e.printStackTrace();}
		try{weiBo.setIn_reply_to_status_id(jsonInfo.getString("in_reply_to_status_id"));}catch(Exception e){weiBo.setIn_reply_to_status_id("");e.printStackTrace();}
		try{weiBo.setIn_reply_to_user_id(jsonInfo.getString("in_reply_to_user_id"));}catch(Exception e){weiBo.setIn_reply_to_user_id("");e.printStackTrace();}
		try{weiBo.setThumbnail_pic(jsonInfo.getString("thumbnail_pic"));}catch(Exception e){weiBo.setThumbnail_pic("");e.printStackTrace();}
		try{weiBo.setReposts_count(jsonInfo.getInt("reposts_count"));}catch(Exception e){weiBo.setReposts_count(0);e.printStackTrace();}
		try{weiBo.setComments_count(jsonInfo.getInt("comments_count"));}catch(Exception e){weiBo.setComments_count(0);e.printStackTrace();}
		try{weiBo.setAttitudes_count(jsonInfo.getInt("attitudes_count"));}catch(Exception e){weiBo.setAttitudes_count(0);e.printStackTrace(); }	
		// The user object is attached even when "user" is missing; in that case getJSONObject
		// throws, the outer catch swallows it, and every user field stays unset.
		WeiBoUser user = new WeiBoUser();
		try {
			JSONObject jsonUser = jsonInfo.getJSONObject("user");
			
			
			if(jsonUser!=null)
			{
				// Unlike the post fields, a user field that fails to read gets no fallback value
				// and keeps whatever WeiBoUser starts with.
				try {
					user.setAllow_all_act_msg(jsonUser.getBoolean("allow_all_act_msg"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setAllow_all_comment(jsonUser.getBoolean("allow_all_comment"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setAvatar_large(jsonUser.getString("avatar_large"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setBi_followers_count(jsonUser.getInt("bi_followers_count"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setDescription(jsonUser.getString("description"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setDomain(jsonUser.getString("domain"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setFavourites_count(jsonUser.getInt("favourites_count"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setFollow_me(jsonUser.getBoolean("follow_me"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setFollowers_count(jsonUser.getInt("followers_count"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setFollowing(jsonUser.getBoolean("following"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setFriends_count(jsonUser.getInt("friends_count"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setGender(jsonUser.getString("gender"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setGeo_enabled(jsonUser.getBoolean("geo_enabled"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setId(jsonUser.getLong("id"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setLocation(jsonUser.getString("location"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setName(jsonUser.getString("name"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setOnline_status(jsonUser.getInt("online_status"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setProfile_image_url(jsonUser.getString("profile_image_url"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setRemark(jsonUser.getString("remark"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setScreen_name(jsonUser.getString("screen_name"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setStatuses_count(jsonUser.getInt("statuses_count"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setUrl(jsonUser.getString("url"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setVerified(jsonUser.getBoolean("verified"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					user.setVerified_reason(jsonUser.getString("verified_reason"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		weiBo.setUser(user);
		// ret stays null unless the post embeds "retweeted_status"; a missing key throws
		// JSONException, which is caught and leaves jsonRet null.
		RetweetedStatus ret=null;
		JSONObject jsonRet=null;
		try {
			jsonRet = jsonInfo.getJSONObject("retweeted_status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(jsonRet!=null)
		{
			ret = new RetweetedStatus();
			// The recursive call converts the embedded post by the same rules, including its own
			// user and any further nested retweet.
			ret.setWeibo(getWeiBo(jsonRet));
		}
		weiBo.setRetweeted_status(ret);
		return weiBo;
	}
}
