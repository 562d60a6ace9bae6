/*
 * Client-side gateway to a remote JSON service over HTTP. Each static method builds a GET URL on
 * the shared base address and encrypts most parameters to hex with DESUtil under one fixed key. It
 * fetches the body through ApiConnection.getReturnStr and copies err, msg, state and any payload
 * into a response object. A failure while mapping the JSON is caught and turned into state false
 * with a fixed error text, so callers test state rather than catch JSONException. Payment is split
 * in two: payFeeSubmit decrypts a keyStr, and payMent takes a keyStr, which it combines with the
 * token through DESKey to get a second DES key for the order fields.
 */
package com.DraroNia.api.action;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.DraroNia.api.PayFeeApi.response.NocardPeriod;
import com.DraroNia.api.PayFeeApi.response.PICResponse;
import com.DraroNia.api.PayFeeApi.response.PINCResponse;
import com.DraroNia.api.PayFeeApi.response.PowerBill;
import com.DraroNia.api.PayFeeApi.response.PowerResponse;
import com.DraroNia.api.PayFeeApi.response.QDTVBill;
import com.DraroNia.api.PayFeeApi.response.QDTVResponse;
import com.DraroNia.api.PayFeeApi.response.TelecomResponse;
import com.DraroNia.api.PayFeeApi.response.UnicomBill;
import com.DraroNia.api.PayFeeApi.response.UnicomResponse;
import com.DraroNia.api.response.AreaListResponse;
import com.DraroNia.api.response.ClassResponse;
import com.DraroNia.api.response.ImageListResponse;
import com.DraroNia.api.response.MessageResponse;
import com.DraroNia.api.response.PayFeeInfoResponse;
import com.DraroNia.api.response.PayFeeListResponse;
import com.DraroNia.api.response.PayFeeQueryResponse;
import com.DraroNia.api.response.PayFeeSubmitResponse;
import com.DraroNia.api.response.PaymentResponse;
import com.DraroNia.api.response.RegisterResponse;
import com.DraroNia.api.response.SellListResponse;
import com.DraroNia.api.response.SellResponse;
import com.DraroNia.api.response.ShopInfoResponse;
import com.DraroNia.api.response.ShopListResponse;
import com.DraroNia.api.response.UserInfoResponse;
import com.DraroNia.api.response.VersionResponse;
import com.DraroNia.api.vo.AreaInfo;
import com.DraroNia.api.vo.CardSelling;
import com.DraroNia.api.vo.HomImg;
import com.DraroNia.api.vo.MessageInfo;
import com.DraroNia.api.vo.PageInfo;
import com.DraroNia.api.vo.PayFeeInfo;
import com.DraroNia.api.vo.ShopDec;
import com.DraroNia.api.vo.ShopInfo;
import com.DraroNia.api.vo.UserInfo;
import com.DraroNia.util.UrlClass;
import com.bestone.util.DESKey;
import com.bestone.util.DESUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通信连接类
 * 
 */
public class ApiAction {

	/**
	 * Base address that every request is built on. Paths such as api/getAreaList.action are
	 * appended with no separator, so this value has to supply the trailing one.
	 */
	private final static String URL = UrlClass.URL;
	/**
	 * Key for the DESUtil each encrypting method creates. It encrypts most query values and also
	 * decrypts the user, register, submit and payment reply fields. It is static and not final, so
	 * a reassignment affects every later call in the process.
	 */
	private static String USER_CHECK_KEY = "CHANGEME";

	/**
	 * All members are static; an instance carries no state of its own.
	 */
	public ApiAction() {
	}

	/**
	 * Both the token and the order number are sent hex-encrypted under the fixed key. The reply's
	 * payFeeInfo object is mapped into one PayFeeInfo record.
	 */
	public static PayFeeInfoResponse getPayFeeInfo(String token,String orderNo) {
		
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		String strUrl = URL + "api/getpayfeeinfo.action?token=" + du.encryptHex(token) + "&orderNo=" + du.encryptHex(orderNo);
		
		// Preset failure values. If the body cannot be parsed as JSON, the mapping block is
		// skipped and the caller receives exactly these.
		PayFeeInfoResponse ret = new PayFeeInfoResponse();
		ret.setErr("解析无信息");
		ret.setPayFeeInfo(null);
		ret.setMsg("解析无信息");
		ret.setState(false);
		

		String strJSON = ApiConnection.getReturnStr(strUrl);
		System.out.println(strJSON);
		
		JSONObject jsonObj = null;

			// A JSONException is only logged and leaves jsonObj null, which is how the preset
			// values above survive a non-JSON body.
			try {
				jsonObj = new JSONObject(strJSON);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		

		if (jsonObj != null) {
			try {

				// err, msg and state are copied before the payload. If a later field throws, the
				// catch overwrites all three, so the server's own message is lost whenever the
				// payload is malformed.
				ret.setErr(jsonObj.getString("err"));
				ret.setMsg(jsonObj.getString("msg"));
				ret.setState(jsonObj.getBoolean("state"));

				// getJSONObject throws JSONException when payFeeInfo is missing or is not an
				// object. That exception reaches the outer catch and produces the parse-error
				// response.
				JSONObject objInfo = jsonObj.getJSONObject("payFeeInfo");
				if (objInfo != null) {

					PayFeeInfo payFeeInfo = new PayFeeInfo();

					payFeeInfo.setCreateDate(objInfo.getString("createDate"));
					payFeeInfo.setCusNo(objInfo.getString("cusNo"));
					payFeeInfo.setFeeTypeName(objInfo.getString("feeTypeName"));
					// Each money field has its own catch, so a missing or non-numeric amount
					// becomes 0.00 and the record is kept. String fields have no such guard, and
					// one missing key fails the whole response.
					try {
						payFeeInfo.setHandleMoney(objInfo.getDouble("handleMoney"));
					} catch (Exception e1) {
						payFeeInfo.setHandleMoney(0.00);
						e1.printStackTrace();
					}
					payFeeInfo.setOrderNo(objInfo.getString("orderNo"));
					try {
						payFeeInfo.setPayMoney(objInfo.getDouble("payMoney"));
					} catch (Exception e1) {
						payFeeInfo.setPayMoney(0.00);
						e1.printStackTrace();
					}
					payFeeInfo.setPayTypeName(objInfo.getString("payTypeName"));
					payFeeInfo.setSerialNo(objInfo.getString("serialNo"));
					try {
						payFeeInfo.setUserReturn(objInfo
								.getDouble("userReturn"));
					} catch (Exception e1) {
						payFeeInfo.setUserReturn(0.00);
						e1.printStackTrace();
					}

					ret.setPayFeeInfo(payFeeInfo);
				} else {
					ret.setPayFeeInfo(null);
				}

			} catch (Exception e) {
				// Any failure after the first three copies lands here, so state false can mean a
				// malformed packet as well as a refusal by the server.
				ret.setErr("解析数据包错误");
				ret.setPayFeeInfo(null);
				ret.setMsg("解析数据包错误");
				ret.setState(false);
			}
		}
		return ret;
	}
	
	/**
	 * The token is encrypted, while pageIndex and pageSize go into the query as plain integers.
	 * The reply carries a count, optional paging data and a list of fee records.
	 */
	public static PayFeeListResponse getPayFeeList(String token,int pageIndex,int pageSize) {

		DESUtil du = new DESUtil(USER_CHECK_KEY);
		String strUrl = URL + "api/getpayfeelist.action?token=" + du.encryptHex(token) + "&pageIndex="+pageIndex+"&pageSize="+pageSize;
		
		PayFeeListResponse ret = new PayFeeListResponse();
		ret.setErr("解析无信息");
		ret.setList(null);
		ret.setCount(0);
		ret.setMsg("解析无信息");
		ret.setState(false);
		

		String strJSON = ApiConnection.getReturnStr(strUrl);
		System.out.println(strJSON);
		
		JSONObject jsonObj = null;

			try {
				jsonObj = new JSONObject(strJSON);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		

		if (jsonObj != null) {
			try {
				ret.setErr(jsonObj.getString("err"));
				ret.setMsg(jsonObj.getString("msg"));
				ret.setState(jsonObj.getBoolean("state"));
				// count drives both the paging block and the list below. For example, count 0
				// yields a null pageInfo and a null list even when the array holds items.
				ret.setCount(jsonObj.getInt("count"));
				
				PageInfo pageInfo = null;
				// pageInfo is required only when count is non-zero. With count 5 and no pageInfo
				// key, getJSONObject throws and the whole response becomes the parse error.
				if(jsonObj.getInt("count")!=0){
	                JSONObject objPage = jsonObj.getJSONObject("pageInfo");
	                pageInfo = new PageInfo();

	                pageInfo.setCurrentPage(objPage.getInt("currentPage"));
	                pageInfo.setPageCount(objPage.getInt("pageCount"));
	                pageInfo.setPageSize(objPage.getInt("pageSize"));
	                pageInfo.setTotalCount(objPage.getInt("totalCount"));
				}
                ret.setPageInfo(pageInfo);
				
                // The list key must be present even when count is 0; without it getJSONArray
                // throws into the catch.
                JSONArray objArray = jsonObj.getJSONArray("list");

				List<PayFeeInfo> lstPayFeeInfo = null;
                
                // Worked case: count 3 with an array of 2 gives a list of 2, because the loop
                // follows the array length and not count. count 0 or an empty array gives null
                // rather than an empty list.
                if(ret.getCount()>0 && objArray.length()>0){
                    lstPayFeeInfo = new ArrayList<PayFeeInfo>();
                    for(int i=0;i<objArray.length();i++){
                    	PayFeeInfo payFeeInfo = new PayFeeInfo();
                        JSONObject objInfo = objArray.getJSONObject(i);
                        
                        payFeeInfo.setCreateDate(objInfo.getString("createDate"));
                        payFeeInfo.setCusNo(objInfo.getString("cusNo"));
                        payFeeInfo.setFeeTypeName(objInfo.getString("feeTypeName"));
                        try {
							// Same per-field fallback as in getPayFeeInfo: a bad amount becomes
							// 0.00 and the row is still added.
							payFeeInfo.setHandleMoney(objInfo.getDouble("handleMoney"));
						} catch (Exception e1) {
							payFeeInfo.setHandleMoney(0.00);
							e1.printStackTrace();
						}
                        payFeeInfo.setOrderNo(objInfo.getString("orderNo"));
                        try {
							payFeeInfo.setPayMoney(objInfo.getDouble("payMoney"));
						} catch (Exception e1) {
							payFeeInfo.setPayMoney(0.00);
							e1.printStackTrace();
						}
                        payFeeInfo.setPayTypeName(objInfo.getString("payTypeName"));
                        payFeeInfo.setSerialNo(objInfo.getString("serialNo"));
                        try {
							payFeeInfo.setUserReturn(objInfo.getDouble("userReturn"));
						} catch (Exception e1) {
							payFeeInfo.setUserReturn(0.00);
							e1.printStackTrace();
						}

                        lstPayFeeInfo.add(payFeeInfo);
                    }
                }
				
				// Callers must treat null as "no rows", because an empty ArrayList is never
				// produced here.
				ret.setList(lstPayFeeInfo);

			} catch (Exception e) {
				// count and list are reset as well, so a list half-built before the exception is
				// not returned.
				ret.setErr("解析数据包错误");
				ret.setList(null);
				ret.setCount(0);
				ret.setMsg("解析数据包错误");
				ret.setState(false);
			}
		}
		return ret;
	}


	/**
	 * Sends a payment for an order. The token stays under the fixed key, while orderNo, payMoney,
	 * payType and payParam are encrypted under a key derived from keyStr and the token. The
	 * decrypted reply fields describe the fee and payment outcome.
	 */
	public static PaymentResponse payMent(String token, String orderNo,String payMoney, String payType, String payParam, String keyStr) {
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		
		// Starts empty so that a DESKey failure, which is only logged, is detected by the
		// empty-string check below.
		String key = "";
		try {
			key = DESKey.getDesKey(keyStr, token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		PaymentResponse res = new PaymentResponse();
		
		// A failed derivation returns at once with state false and sends no request.
		if(key.equals("")){
			res.setErr("keyStr计算错误");
			res.setMsg("");
			res.setState(false);
			return res;
		}else{
		
		// du2 is used only for the four order values in the URL. payParam travels under the query
		// name payPara.
		DESUtil du2 = new DESUtil(key);
		String strUrl = URL + "api/payment.action" + "?orderNo=" + du2.encryptHex(orderNo) + "&token=" + du.encryptHex(token) + "&payMoney="
				+ du2.encryptHex(payMoney + "") + "&payType="
				+ du2.encryptHex(payType) + "&payPara=" + du2.encryptHex(payParam);

		String strJSON = ApiConnection.getReturnStr(strUrl);
		System.out.println(strJSON);
		
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {
				res.setErr(jsonObj.getString("err"));
				res.setMsg(jsonObj.getString("msg"));
				res.setState(jsonObj.getBoolean("state"));

				// The reply fields are decrypted with the fixed-key du, not with du2. A decryptStr
				// failure is caught below like any other parse error.
				res.setFeeState(du.decryptStr(jsonObj
						.getString("feeState")));
				res.setOrderNo(du.decryptStr(jsonObj
						.getString("orderNo")));
				res.setPayState(du.decryptStr(jsonObj
						.getString("payState")));
				res.setRemark(du.decryptStr(jsonObj
						.getString("remark")));
				res.setSerailno(du.decryptStr(jsonObj
						.getString("serailno")));

			} catch (Exception e) {
				// On a parse failure every string field becomes "" and state false. When the body
				// is not JSON at all, res is returned with no field set by this method.
				res.setErr("解析数据包错误");
				res.setFeeState("");
				res.setPayState("");
				res.setOrderNo("");
				res.setRemark("");
				res.setSerailno("");
				res.setMsg("解析数据包错误");
				res.setState(false);
			}
		}
		}
		
		return res;
	}

	/**
	 * Registers a fee to be paid. All five values are encrypted under the fixed key, and payMoney
	 * is turned into text by concatenation first, so 50 becomes "50.0" before encryption. The
	 * query names are feeType, cusno, token, payMoney and feePara.
	 */
	public static PayFeeSubmitResponse payFeeSubmit(String token, double payMoney,String payParam, String cusNo, String feeType) {
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		String strUrl = URL + "api/payfeesubmit.action" + "?feeType=" + du.encryptHex(feeType) + "&cusno=" + du.encryptHex(cusNo) + "&token="
				+ du.encryptHex(token) + "&payMoney=" + du.encryptHex(payMoney + "")
				+ "&feePara=" + du.encryptHex(payParam);

		// There are no preset values here. A non-JSON body returns res without any field set by
		// this method.
		PayFeeSubmitResponse res = new PayFeeSubmitResponse();

		String strJSON = ApiConnection.getReturnStr(strUrl);
		System.out.println(strJSON);
		
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {
				res.setErr(jsonObj.getString("err"));
				res.setMsg(jsonObj.getString("msg"));
				res.setState(jsonObj.getBoolean("state"));

				// Five reply fields are decrypted with the fixed key. Among them is keyStr, the
				// kind of value payMent expects in order to derive its order key.
				res.setHandMoney(du.decryptStr(jsonObj
						.getString("handMoney")));
				res.setKeyStr(du
						.decryptStr(jsonObj.getString("keyStr")));
				res.setOrderNo(du
						.decryptStr(jsonObj.getString("orderNo")));
				res.setPayMoney(du.decryptStr(jsonObj
						.getString("payMoney")));
				res.setUserReturn(du.decryptStr(jsonObj
						.getString("userReturn")));

			} catch (Exception e) {
				// Money strings fall back to "0" rather than "", so callers that parse them as
				// numbers get zero; keyStr falls back to "", which payMent's derivation is then
				// fed.
				res.setErr("解析数据包错误");
				res.setHandMoney("0");
				res.setKeyStr("");
				res
						.setOrderNo("");
				res.setPayMoney("0");
				res.setUserReturn("0");
				res.setMsg("解析数据包错误");
				res.setState(false);
			}
		}
		return res;
	}

	/**
	 * Looks up a customer's bill with the provider named by feeType. Only feeType and cusNo are
	 * sent, under the query names feetype and cusno, and no token is included.
	 */
	public static PayFeeQueryResponse payFeeQuery(String cusNo, String feeType) {
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		String strUrl = URL + "api/payfeequery.action" + "?feetype="
				+ du.encryptHex(feeType) + "&cusno=" + du.encryptHex(cusNo);

		PayFeeQueryResponse res = new PayFeeQueryResponse();

		String strJSON = ApiConnection.getReturnStr(strUrl);
		System.out.println(strJSON);
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {

				res.setErr(jsonObj.getString("err"));
				res.setMsg(jsonObj.getString("msg"));
				res.setState(jsonObj.getBoolean("state"));

				// objInfo is required, and its fields differ by provider. The branches below pick
				// the response class from the feeType that was passed in, not from anything in the
				// reply.
				JSONObject objInfo = jsonObj.getJSONObject("objInfo");
				
				System.out.println("feeType" + feeType);

				if (objInfo != null) {
					
					// Exact, case-sensitive dispatch on unicom, telecom, power, pic, pinc and
					// qdtv. Any other value leaves objInfo unset while the server's err, msg and
					// state stay. Every branch first copies serialNo, status, statusMsg and
					// statusNo.
					if(feeType.equals("unicom")){
						System.out.println("开始解析联通");
						UnicomResponse ures = new UnicomResponse();
						ures.setSerialNo(objInfo.getString("serialNo"));
						ures.setStatus(objInfo.getBoolean("status"));
						ures.setStatusMsg(objInfo.getString("statusMsg"));
						ures.setStatusNo(objInfo.getString("statusNo"));

						// These getDouble and getInt calls have no local guard. A missing or
						// non-numeric value fails the whole query into the parse-error response,
						// unlike the pay-fee amounts that fall back to 0.00.
						ures.setCHARGE(objInfo.getDouble("CHARGE"));
						ures.setCUSNAME(objInfo.getString("CUSNAME"));
						ures.setCUSNO(objInfo.getString("CUSNO"));
						ures.setCUSSUM(objInfo.getDouble("CUSSUM"));
						ures.setDBH(objInfo.getString("DBH"));
						ures.setDESC(objInfo.getString("DESC"));
						ures.setITEMNO(objInfo.getString("ITEMNO"));
						ures.setPAYNUM(objInfo.getDouble("PAYNUM"));
						ures.setPREFLAG(objInfo.getString("PREFLAG"));
						ures.setPREFLAG_CN(objInfo.getString("PREFLAG_CN"));
						ures.setRecordCount(objInfo.getInt("recordCount"));
						
						System.out.println("开始解析联通账单");
						
						JSONArray unicomBiLLs = null;
						
						// Only the bill array has a local catch. A missing unicomBiLL key is
						// logged and the response keeps no bills instead of failing; the key
						// spelling has to match the server's exactly.
						try {
							unicomBiLLs = objInfo.getJSONArray("unicomBiLL");
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// The array is sized to the JSON length. A field missing in any single
						// bill escapes to the outer catch, which discards the whole objInfo.
						if(unicomBiLLs!=null && unicomBiLLs.length()>0){
							UnicomBill[] unBills = new UnicomBill[unicomBiLLs.length()];
							for(int i=0;i<unicomBiLLs.length();i++){
								JSONObject objInfoBill = unicomBiLLs.getJSONObject(i);
								UnicomBill unBill = new UnicomBill();
								unBill.setHeJi(objInfoBill.getString("heJi"));
								unBill.setQianFei(objInfoBill.getString("qianFei"));
								unBill.setState(objInfoBill.getString("state"));
								unBill.setYiJiao(objInfoBill.getString("yiJiao"));
								unBill.setZhangQi(objInfoBill.getString("zhangQi"));
								unBill.setZhiNaJin(objInfoBill.getString("zhiNaJin"));
								unBill.setZongYingJiao(objInfoBill.getString("zongYingJiao"));
								unBills[i]=unBill;
							}
							ures.setUnicomBill(unBills);
						}

						res.setObjInfo(ures);
					}else{
						if(feeType.equals("telecom")){
							TelecomResponse tres = new TelecomResponse();
							tres.setSerialNo(objInfo.getString("serialNo"));
							tres.setStatus(objInfo.getBoolean("status"));
							tres.setStatusMsg(objInfo.getString("statusMsg"));
							tres.setStatusNo(objInfo.getString("statusNo"));
							

							// Telecom has no bill array; the period count arrives as the integer
							// periodNum and the arrears flag as a boolean.
							tres.setAccpetType(objInfo.getString("accpetType"));
							tres.setAccpetTypeCN(objInfo.getString("accpetTypeCN"));

							tres.setAcct_Id(objInfo.getString("acct_Id"));
							tres.setCharge(objInfo.getDouble("charge"));

							tres.setCusName(objInfo.getString("cusName"));
							tres.setCusNo(objInfo.getString("cusNo"));

							tres.setIsDeaulting(objInfo.getBoolean("isDeaulting"));

							tres.setItemNo(objInfo.getString("itemNo"));
							tres.setPeriodNum(objInfo.getInt("periodNum"));

							tres.setRealPay(objInfo.getDouble("realPay"));
							tres.setReceiPay(objInfo.getDouble("receiPay"));

							res.setObjInfo(tres);
						}else{
							if(feeType.equals("power")){
								PowerResponse pres = new PowerResponse();
								pres.setSerialNo(objInfo.getString("serialNo"));
								pres.setStatus(objInfo.getBoolean("status"));
								pres.setStatusMsg(objInfo.getString("statusMsg"));
								pres.setStatusNo(objInfo.getString("statusNo"));

								pres.setCusAddress(objInfo.getString("cusAddress"));
								pres.setCusName(objInfo.getString("cusName"));
								pres.setNewCusNo(objInfo.getString("newCusNo"));
								pres.setNowMoney(objInfo.getDouble("nowMoney"));
								pres.setPayMoney(objInfo.getDouble("payMoney"));
								pres.setPreMoney(objInfo.getDouble("preMoney"));
								pres.setRemark(objInfo.getString("remark"));
								
								JSONArray powerBiLLs = null;
								
								try {
									// Same tolerance as for unicom: a missing powerBiLLList only
									// logs, through the else branch below, and the power response
									// is still set.
									powerBiLLs = objInfo.getJSONArray("powerBiLLList");
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								if(powerBiLLs!=null && powerBiLLs.length()>0){
									System.out.println("解析出账期数组");
									PowerBill[] bilList = new PowerBill[powerBiLLs.length()];
									for(int i=0;i<powerBiLLs.length();i++){
										JSONObject objInfoBill = powerBiLLs.getJSONObject(i);
										PowerBill bill = new PowerBill();
										bill.setMNBR(objInfoBill.getString("MNBR"));
										bill.setNOSA(objInfoBill.getString("NOSA"));
										bill.setPDTA(objInfoBill.getString("PDTA"));
										bill.setPNBR(objInfoBill.getString("PNBR"));
										bill.setPPNO(objInfoBill.getString("PPNO"));
										bill.setPSNO(objInfoBill.getString("PSNO"));
										bill.setPWNO(objInfoBill.getString("PWNO"));
										bill.setSSMN(objInfoBill.getString("SSMN"));
										bill.setUSAD(objInfoBill.getString("USAD"));
										bill.setUSNM(objInfoBill.getString("USNM"));
										bill.setUSNO(objInfoBill.getString("USNO"));
										bill.setWNBR(objInfoBill.getString("WNBR"));
										bilList[i]=bill;
									}
									pres.setPowerBiLLList(bilList);
								}else{
									System.out.println("解析账期数组错误或者无账期");
								}
								
								res.setObjInfo(pres);
							}else{
								// The pic reply is flat, with amounts as doubles and no nested
								// array.
								if(feeType.equals("pic")){
									PICResponse pires = new PICResponse();
									pires.setSerialNo(objInfo.getString("serialNo"));
									pires.setStatus(objInfo.getBoolean("status"));
									pires.setStatusMsg(objInfo.getString("statusMsg"));
									pires.setStatusNo(objInfo.getString("statusNo"));

									pires.setCharge(objInfo.getDouble("charge"));

									pires.setCusAddress(objInfo.getString("cusAddress"));
									pires.setCusName(objInfo.getString("cusName"));
									pires.setCusNo(objInfo.getString("cusNo"));

									pires.setDueMoney(objInfo.getDouble("dueMoney"));
									pires.setRealPay(objInfo.getDouble("realPay"));
									pires.setReceiPay(objInfo.getDouble("receiPay"));
									
									res.setObjInfo(pires);
								}else{
									// In pinc, sumMoney is read as a double while period and
									// payMoney are read as strings. The periods array is optional,
									// and each entry's recviMoney is a required double.
									if(feeType.equals("pinc")){
										PINCResponse pinres = new PINCResponse();
										
										pinres.setSerialNo(objInfo.getString("serialNo"));
										pinres.setStatus(objInfo.getBoolean("status"));
										pinres.setStatusMsg(objInfo.getString("statusMsg"));
										pinres.setStatusNo(objInfo.getString("statusNo"));

										pinres.setCusAddress(objInfo.getString("cusAddress"));
										pinres.setCusName(objInfo.getString("cusName"));
										pinres.setCusNo(objInfo.getString("cusNo"));
										pinres.setSumMoney(objInfo.getDouble("sumMoney"));
										
										pinres.setPeriod(objInfo.getString("period"));
										pinres.setPayMoney(objInfo.getString("payMoney"));
										
										JSONArray powerBiLLs = null;
										
										try {
											powerBiLLs = objInfo.getJSONArray("periods");
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										if(powerBiLLs!=null && powerBiLLs.length()>0){
											NocardPeriod[] bills = new NocardPeriod[powerBiLLs.length()];
											for(int i=0;i<powerBiLLs.length();i++){
												JSONObject objInfoBill = powerBiLLs.getJSONObject(i);
												NocardPeriod period = new NocardPeriod();
												period.setDefCode(objInfoBill.getString("defCode"));
												period.setPeriod(objInfoBill.getString("period"));
												period.setRecviMoney(objInfoBill.getDouble("recviMoney"));
												bills[i]=period;
											}
											pinres.setPeriods(bills);
										}
										
										res.setObjInfo(pinres);
									}else{
										// In qdtv every field is read as a string, amounts and
										// counts included, such as totamt and itemcnt. The
										// qdTVBill array is optional.
										if(feeType.equals("qdtv")){
											QDTVResponse qres = new QDTVResponse();
											
											qres.setSerialNo(objInfo.getString("serialNo"));
											qres.setStatus(objInfo.getBoolean("status"));
											qres.setStatusMsg(objInfo.getString("statusMsg"));
											qres.setStatusNo(objInfo.getString("statusNo"));
											
											qres.setBankwater(objInfo.getString("bankwater"));
											qres.setDuedate(objInfo.getString("duedate"));
											qres.setFpprefix1(objInfo.getString("fpprefix1"));
											qres.setFpprefix2(objInfo.getString("fpprefix2"));
											qres.setFpprinter(objInfo.getString("fpprinter"));
											qres.setItemcnt(objInfo.getString("itemcnt"));
											qres.setLduedate(objInfo.getString("lduedate"));
											qres.setRemarkContext(objInfo.getString("remarkContext"));
											qres.setRespcode(objInfo.getString("respcode"));
											qres.setTotamt(objInfo.getString("totamt"));
											qres.setTxndate(objInfo.getString("txndate"));
											qres.setTxntime(objInfo.getString("txntime"));
											qres.setUseraddr(objInfo.getString("useraddr"));
											qres.setUserid(objInfo.getString("userid"));
											qres.setUsername(objInfo.getString("username"));
											qres.setUserPre(objInfo.getString("userPre"));
											
											JSONArray powerBiLLs = null;
											
											try {
												powerBiLLs = objInfo.getJSONArray("qdTVBill");
											} catch (Exception e) {
												e.printStackTrace();
											}
											
											if(powerBiLLs!=null && powerBiLLs.length()>0){
												QDTVBill[] bilList = new QDTVBill[powerBiLLs.length()];
												for(int i=0;i<powerBiLLs.length();i++){
													JSONObject objInfoBill = powerBiLLs.getJSONObject(i);
													QDTVBill bill = new QDTVBill();
													bill.setFeeitem(objInfoBill.getString("feeitem"));
													bill.setFeename(objInfoBill.getString("feename"));
													bill.setPayamt(objInfoBill.getString("payamt"));
													bilList[i]=bill;
												}
												qres.setQdTVBill(bilList);
											}
											
											res.setObjInfo(qres);
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// objInfo is cleared, so a caller never gets a partly filled provider object with
				// state false from this path.
				res.setErr("解析数据包错误");
				res.setObjInfo(null);
				res.setMsg("解析数据包错误");
				res.setState(false);
			}

		}
		return res;
	}

	/**
	 * Fetches the account that owns a token. loginName, loginPass and token come back encrypted
	 * and are decrypted with the fixed key; the other user fields arrive as plain text.
	 */
	public static UserInfoResponse getUserInfoByToken(String token) {
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		String strUrl = URL + "api/getuserbytoken.action" + "?token="
				+ du.encryptHex(token);

		UserInfoResponse userInfoResponse = new UserInfoResponse();

		String strJSON = ApiConnection.getReturnStr(strUrl);
		UserInfo userInfo = null;
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {
				userInfoResponse.setErr(jsonObj.getString("err"));
				userInfoResponse.setMsg(jsonObj.getString("msg"));
				userInfoResponse.setState(jsonObj.getBoolean("state"));

				// A missing userInfo throws, so a reply without it becomes the parse-error
				// response rather than a null user with the server's message.
				JSONObject objInfo = jsonObj.getJSONObject("userInfo");
				if (objInfo != null) {
					userInfo = new UserInfo();

					userInfo.setLastLogin(objInfo.getString("lastLogin"));
					userInfo.setLoginIp(objInfo.getString("loginIp"));
					userInfo
							.setLoginName(du.decryptStr(objInfo.getString("loginName")));
					userInfo
							.setLoginPass(du.decryptStr(objInfo.getString("loginPass")));
					userInfo.setToken(du.decryptStr(objInfo.getString("token")));
					userInfo.setUserName(objInfo.getString("userName"));
					userInfo.setUserTel(objInfo.getString("userTel"));
				}

				userInfoResponse.setUserInfo(userInfo);

			} catch (Exception e) {
				userInfoResponse.setErr("解析数据包错误");
				userInfoResponse.setUserInfo(null);
				userInfoResponse.setMsg("解析数据包错误");
				userInfoResponse.setState(false);
			}
		}
		return userInfoResponse;
	}

	/**
	 * Creates an account. loginName, loginPass and userTel are encrypted, while userName is
	 * URL-encoded as UTF-8 and sent readable.
	 */
	public static RegisterResponse register(String loginName, String loginPass,
			String userName, String userTel) {
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		// It stays "" if encoding throws, in which case the request carries an empty userName.
		String urlUserName = "";
		try {
			urlUserName = URLEncoder.encode(userName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String strUrl = URL + "api/register.action" + "?loginName="
				+ du.encryptHex(loginName) + "&loginPass="
				+ du.encryptHex(loginPass) + "&userName=" + urlUserName
				+ "&userTel=" + du.encryptHex(userTel);

		RegisterResponse res = new RegisterResponse();

		String strJSON = ApiConnection.getReturnStr(strUrl);
		System.out.println(strJSON);
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {

				res.setErr(jsonObj.getString("err"));
				res.setMsg(jsonObj.getString("msg"));
				res.setState(jsonObj.getBoolean("state"));
				// The server echoes the login name encrypted, and it is decrypted here with the
				// same fixed key used for the request.
				res
						.setLoginName(du.decryptStr(jsonObj
								.getString("loginName")));

			} catch (Exception e) {
				res.setLoginName(null);
				res.setErr("解析数据包错误");
				res.setMsg("解析数据包错误");
				res.setState(false);
			}

		}

		return res;
	}

	/**
	 * Asks about a login name; the whole answer is in err, msg and state, with no payload.
	 */
	public static ClassResponse checkUser(String loginName) {
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		String strUrl = URL + "api/checkUser.action" + "?loginName="
				+ du.encryptHex(loginName);

		ClassResponse res = new ClassResponse();

		String strJSON = ApiConnection.getReturnStr(strUrl);
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {

				res.setErr(jsonObj.getString("err"));
				res.setMsg(jsonObj.getString("msg"));
				res.setState(jsonObj.getBoolean("state"));

			} catch (Exception e) {
				res.setErr("解析数据包错误");
				res.setMsg("解析数据包错误");
				res.setState(false);
			}

		}
		return res;
	}

	/**
	 * Same reply mapping as getUserInfoByToken, but driven by the name and password, both
	 * encrypted under the fixed key. The returned token is the decrypted value that the
	 * token-based methods later re-encrypt.
	 */
	public static UserInfoResponse checkLogin(String loginName,String loginPass) {
		DESUtil du = new DESUtil(USER_CHECK_KEY);
		String strUrl = URL + "api/checkLogin.action" + "?loginName="
				+ du.encryptHex(loginName)+"&loginPass="+du.encryptHex(loginPass);

		UserInfoResponse userInfoResponse = new UserInfoResponse();

		String strJSON = ApiConnection.getReturnStr(strUrl);
		UserInfo userInfo = null;
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {
				userInfoResponse.setErr(jsonObj.getString("err"));
				userInfoResponse.setMsg(jsonObj.getString("msg"));
				userInfoResponse.setState(jsonObj.getBoolean("state"));

				JSONObject objInfo = jsonObj.getJSONObject("userInfo");
				if (objInfo != null) {
					userInfo = new UserInfo();

					userInfo.setLastLogin(objInfo.getString("lastLogin"));
					userInfo.setLoginIp(objInfo.getString("loginIp"));
					userInfo
							.setLoginName(du.decryptStr(objInfo.getString("loginName")));
					userInfo
							.setLoginPass(du.decryptStr(objInfo.getString("loginPass")));
					userInfo
							.setToken(du.decryptStr(objInfo.getString("token")));
					userInfo.setUserName(objInfo.getString("userName"));
					userInfo.setUserTel(objInfo.getString("userTel"));
				}

				userInfoResponse.setUserInfo(userInfo);

			} catch (Exception e) {
				userInfoResponse.setErr("解析数据包错误");
				userInfoResponse.setUserInfo(null);
				userInfoResponse.setMsg("解析数据包错误");
				userInfoResponse.setState(false);
			}
		}
		return userInfoResponse;
	}

	/**
	 * The id goes into the URL unencrypted. Nothing is preset, so a non-JSON body returns msgRes
	 * without any field set here.
	 */
	public static MessageResponse getMsgInfo(int id) {
		String strUrl = URL + "api/getMessageInfo.action" + "?id=" + id;

		MessageResponse msgRes = new MessageResponse();

		String strJSON = ApiConnection.getReturnStr(strUrl);
		System.out.println(strJSON);
		MessageInfo msgInfo = null;
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {
				msgRes.setErr(jsonObj.getString("err"));
				msgRes.setMsg(jsonObj.getString("msg"));
				msgRes.setState(jsonObj.getBoolean("state"));

				// msgInfo is required; its absence throws into the catch.
				JSONObject objMsgInfo = jsonObj.getJSONObject("msgInfo");
				if (objMsgInfo != null) {
					msgInfo = new MessageInfo();
					msgInfo.setId(objMsgInfo.getInt("id"));
					msgInfo.setMsgTitle(objMsgInfo.getString("msgTitle"));
					msgInfo.setMsgType(objMsgInfo.getString("msgType"));
					msgInfo.setUrl(objMsgInfo.getString("url"));
				}

				msgRes.setMsgInfo(msgInfo);

			} catch (Exception e) {
				msgRes.setErr("解析数据包错误");
				msgRes.setMsgInfo(null);
				msgRes.setMsg("解析数据包错误");
				msgRes.setState(false);
			}
		}

		return msgRes;
	}

	/**
	 * The URL is built first, but the request is made only for a positive id. An id of 0 or less
	 * returns the parameter-error texts with state false and no network call.
	 */
	public static SellResponse getSellInfo(int id){
		String strUrl = URL + "api/getCardSelling.action" + "?id=" + id;
		
		SellResponse sellRes = new SellResponse();
		
		if(id>0){
		String strJSON = ApiConnection.getReturnStr(strUrl);
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (jsonObj != null) {
			try {
				
				sellRes.setErr(jsonObj.getString("err"));
				sellRes.setMsg(jsonObj.getString("msg"));
				sellRes.setState(jsonObj.getBoolean("state"));
				
				JSONObject objSell = jsonObj.getJSONObject("sell");
				if(objSell!=null){
					CardSelling sell = new CardSelling();
				
					sell.setId(objSell.getInt("id"));
					sell.setLat(objSell.getDouble("lat"));
					sell.setLng(objSell.getDouble("lng"));
					sell.setOrderid(objSell.getInt("orderid"));
					sell.setSellAddr(objSell.getString("sellAddr"));
					sell.setSellName(objSell.getString("sellName"));
					sell.setSellTel(objSell.getString("sellTel"));
					sell.setWorkTime(objSell.getString("workTime"));
					
					sellRes.setSell(sell);
				}else{
					sellRes.setSell(null);
				}
			} catch (Exception e) {
				sellRes.setErr("解析数据包错误");
				sellRes.setSell(null);
				sellRes.setMsg("解析数据包错误");
				sellRes.setState(false);
			}
		}else{
			sellRes.setErr("解析数据包错误");
			sellRes.setSell(null);
			sellRes.setMsg("解析数据包错误");
			sellRes.setState(false);
		}
		}else{
			sellRes.setErr("参数错误");
			sellRes.setMsg("无此网点");
			sellRes.setSell(null);
			sellRes.setState(false);
		}
		return sellRes;
	}

	/**
	 * Takes no parameters and returns every sales point the server lists, with coordinates and
	 * opening hours.
	 */
	public static SellListResponse getSellList(){
		String strUrl = URL + "api/getCardSellList.action";

		String strJSON = ApiConnection.getReturnStr(strUrl);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		SellListResponse sellLstRes = new SellListResponse();
		if (jsonObj != null) {
			try {
				sellLstRes.setCount(jsonObj.getInt("count"));
				sellLstRes.setErr(jsonObj.getString("err"));
				sellLstRes.setMsg(jsonObj.getString("msg"));
				sellLstRes.setState(jsonObj.getBoolean("state"));
				
                CardSelling sell = null;
                List<CardSelling> lstSell = null;
                JSONArray objArray = jsonObj.getJSONArray("list");
                // Same gating as the fee list: a positive count and a non-empty array are both
                // needed, otherwise the list is null.
                if(sellLstRes.getCount()>0&&objArray.length()>0){
                    lstSell = new ArrayList<CardSelling>();
                    for(int i=0;i<objArray.length();i++){
                    	sell = new CardSelling();
                        JSONObject objInfo = objArray.getJSONObject(i);
                        
                        sell.setId(objInfo.getInt("id"));
                        sell.setLat(objInfo.getDouble("lat"));
                        sell.setLng(objInfo.getDouble("lng"));
                        sell.setOrderid(objInfo.getInt("orderid"));
                        sell.setSellAddr(objInfo.getString("sellAddr"));
                        sell.setSellName(objInfo.getString("sellName"));
                        sell.setSellTel(objInfo.getString("sellTel"));
                        sell.setWorkTime(objInfo.getString("workTime"));
                        
                        lstSell.add(sell);
                    }
                }

                sellLstRes.setList(lstSell);
			} catch (Exception e) {
				sellLstRes.setCount(0);
				sellLstRes.setErr("解析数据包错误");
				sellLstRes.setList(null);
				sellLstRes.setMsg("解析数据包错误");
				sellLstRes.setState(false);
				
				e.printStackTrace();
			}
		}else{
			sellLstRes.setCount(0);
			sellLstRes.setErr("解析数据包错误");
			sellLstRes.setList(null);
			sellLstRes.setMsg("解析数据包错误");
			sellLstRes.setState(false);
		}
		
		return sellLstRes;
	}

	/**
	 * Paged shop search by name, area, type and distance from a point. The parameters are sent
	 * unencrypted.
	 */
	public static ShopListResponse getShopDecList(String shopName, int areaId,String shopType,double lng, double lat, int radius,int pageIndex,int pageSize) {

		String strUrl = URL + "api/getShopDecList.action";
		// sn is always the first parameter, carrying the "?", so the "&" pairs that follow attach
		// correctly. A null or empty name, or an encoding failure, sends an empty sn.
		if(shopName!=null&&!shopName.equals("")){
			try {
				strUrl+="?sn="+URLEncoder.encode(shopName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				strUrl+="?sn=";
				e.printStackTrace();
			}
		}else{
			strUrl+="?sn=";
		}
		// Numbers are formatted by string concatenation, so lng 120.5 is sent as "120.5" and
		// areaId 3 as "3". shopType is appended as given, without URL encoding.
		strUrl += "&ai="+areaId+"&t="+shopType+"&lng="+lng+"&lat="+lat+"&r="+radius+"&pageIndex="+pageIndex+"&pageSize="+pageSize;

		String strJSON = ApiConnection.getReturnStr(strUrl);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		ShopListResponse shopListRes = new ShopListResponse();
		if (jsonObj != null) {
			try {
				shopListRes.setCount(jsonObj.getInt("count"));
				shopListRes.setErr(jsonObj.getString("err"));
				shopListRes.setMsg(jsonObj.getString("msg"));
				shopListRes.setState(jsonObj.getBoolean("state"));
				
				PageInfo pageInfo = null;
				// Same rule as getPayFeeList: pageInfo is read only for a non-zero count and is
				// then required.
				if(jsonObj.getInt("count")!=0){
	                JSONObject objPage = jsonObj.getJSONObject("pageInfo");
	                pageInfo = new PageInfo();

	                pageInfo.setCurrentPage(objPage.getInt("currentPage"));
	                pageInfo.setPageCount(objPage.getInt("pageCount"));
	                pageInfo.setPageSize(objPage.getInt("pageSize"));
	                pageInfo.setTotalCount(objPage.getInt("totalCount"));
				}
                shopListRes.setPageInfo(pageInfo);
				
				
                ShopDec shopDec = null;
                List<ShopDec> lstShop = null;
                JSONArray objArray = jsonObj.getJSONArray("list");
                if(shopListRes.getCount()>0&&objArray.length()>0){
                    lstShop = new ArrayList<ShopDec>();
                    for(int i=0;i<objArray.length();i++){
                    	shopDec = new ShopDec();
                        JSONObject objInfo = objArray.getJSONObject(i);
                        
                        shopDec.setId(objInfo.getInt("id"));
                        shopDec.setShopAddr(objInfo.getString("shopAddr"));
                        shopDec.setShopDec(objInfo.getString("shopDec"));
                        shopDec.setShopLogo(objInfo.getString("shopLogo"));
                        shopDec.setShopName(objInfo.getString("shopName"));
                        shopDec.setShopTel(objInfo.getString("shopTel"));
                        shopDec.setShopState(objInfo.getString("shopState"));
                        // Coordinates have their own catches, so a shop without lat or lng keeps
                        // ShopDec's default for that field. Every other field is required for the
                        // list to parse.
                        try {
                        	shopDec.setLat(objInfo.getDouble("lat"));
						} catch (Exception e) {
							e.printStackTrace();
						}
                        try {
                        	shopDec.setLng(objInfo.getDouble("lng"));
						} catch (Exception e) {
							e.printStackTrace();
						}
                        
                        lstShop.add(shopDec);
                    }
                }

                shopListRes.setList(lstShop);
			} catch (Exception e) {
				shopListRes.setCount(0);
				shopListRes.setErr("解析数据包错误");
				shopListRes.setList(null);
				shopListRes.setMsg("解析数据包错误");
				shopListRes.setState(false);
				
				e.printStackTrace();
			}
		}else{
			shopListRes.setCount(0);
			shopListRes.setErr("解析数据包错误");
			shopListRes.setList(null);
			shopListRes.setMsg("解析数据包错误");
			shopListRes.setState(false);
		}
		
		return shopListRes;
	}
	
	/**
	 * Downloads a file from a path without the api/ prefix, passing the dialog on to
	 * ApiConnection.getFileFromServer. Any exception is logged and turned into a null return.
	 */
	static public File getApk(final ProgressDialog pd){
		String strUrl = URL + "getversion.action";
		File tempFile = null;
		
		try {
			tempFile = ApiConnection.getFileFromServer(strUrl,pd);
		} catch (Exception e) {
			tempFile = null;
			e.printStackTrace();
		}

		return tempFile;
	}
	
	/**
	 * On any failure versionName is set to "1.0", so a caller comparing versions sees that value
	 * and not null.
	 */
	static public VersionResponse getVersionName(){
		String strUrl = URL + "api/getVersionName.action";

		String strJSON = ApiConnection.getReturnStr(strUrl);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		VersionResponse versionRes = new VersionResponse();
		if (jsonObj != null) {
			try {
				versionRes.setErr(jsonObj.getString("err"));
				versionRes.setMsg(jsonObj.getString("msg"));
				versionRes.setState(jsonObj.getBoolean("state"));
				versionRes.setVersionName(jsonObj.getString("versionName"));
			} catch (Exception e) {
				versionRes.setErr("解析数据包错误");
				versionRes.setVersionName("1.0");
				versionRes.setMsg("解析数据包错误");
				versionRes.setState(false);
				
				e.printStackTrace();
			}
		}else{
			versionRes.setErr("解析数据包错误");
			versionRes.setVersionName("1.0");
			versionRes.setMsg("解析数据包错误");
			versionRes.setState(false);
		}
		
		return versionRes;
	}
	
	/**
	 * Returns the area list; each AreaInfo carries an id and an fid next to its name.
	 */
	static public AreaListResponse getAreaList(){
		String strUrl = URL + "api/getAreaList.action";

		String strJSON = ApiConnection.getReturnStr(strUrl);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		AreaListResponse areaListRes = new AreaListResponse();
		if (jsonObj != null) {
			try {
				areaListRes.setCount(jsonObj.getInt("count"));
				areaListRes.setErr(jsonObj.getString("err"));
				areaListRes.setMsg(jsonObj.getString("msg"));
				areaListRes.setState(jsonObj.getBoolean("state"));
				
                AreaInfo areaInfo = null;
                List<AreaInfo> lstArea = null;
                JSONArray objArray = jsonObj.getJSONArray("list");
                if(areaListRes.getCount()>0&&objArray.length()>0){
                    lstArea = new ArrayList<AreaInfo>();
                    for(int i=0;i<objArray.length();i++){
                    	areaInfo = new AreaInfo();
                        JSONObject objInfo = objArray.getJSONObject(i);
                        
                        areaInfo.setAreaName(objInfo.getString("areaName"));
                        areaInfo.setFid(objInfo.getInt("fid"));
                        areaInfo.setId(objInfo.getInt("id"));
                        
                        lstArea.add(areaInfo);
                    }
                }

                areaListRes.setList(lstArea);
			} catch (Exception e) {
				areaListRes.setCount(0);
				areaListRes.setErr("解析数据包错误");
				areaListRes.setList(null);
				areaListRes.setMsg("解析数据包错误");
				areaListRes.setState(false);
				
				e.printStackTrace();
			}
		}else{
			areaListRes.setCount(0);
			areaListRes.setErr("解析数据包错误");
			areaListRes.setList(null);
			areaListRes.setMsg("解析数据包错误");
			areaListRes.setState(false);
		}
		
		return areaListRes;
	}
	
	/**
	 * Filters shops by name, area, type and grade and time ranges, sent as doubles. No paging is
	 * sent and no pageInfo is read, so the response's page info is left as the constructor made
	 * it.
	 */
	static public ShopListResponse getShopList(String shopName, int areaId, String shopType, double startGrade, double endGrade, double startTime, double endTime){
		String strUrl = URL + "api/getShopList.action";
		// Same sn handling as getShopDecList: the "?" is always emitted first, with an empty name
		// when none is given or encoding fails.
		if(shopName!=null&&!shopName.equals("")){
			try {
				strUrl+="?sn="+URLEncoder.encode(shopName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				strUrl+="?sn=";
				e.printStackTrace();
			}
		}else{
			strUrl+="?sn=";
		}
		strUrl += "&ai="+areaId
		+"&t="+shopType
		+"&sg="+startGrade
		+"&eg="+endGrade
		+"&st="+startTime
		+"&et="+endTime;

		String strJSON = ApiConnection.getReturnStr(strUrl);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		ShopListResponse shopListRes = new ShopListResponse();
		if (jsonObj != null) {
			try {
				shopListRes.setCount(jsonObj.getInt("count"));
				shopListRes.setErr(jsonObj.getString("err"));
				shopListRes.setMsg(jsonObj.getString("msg"));
				shopListRes.setState(jsonObj.getBoolean("state"));
				
                ShopDec shopDec = null;
                List<ShopDec> lstShop = null;
                JSONArray objArray = jsonObj.getJSONArray("list");
                // Same count and array gating, with the same per-shop tolerance for missing
                // coordinates.
                if(shopListRes.getCount()>0&&objArray.length()>0){
                    lstShop = new ArrayList<ShopDec>();
                    for(int i=0;i<objArray.length();i++){
                    	shopDec = new ShopDec();
                        JSONObject objInfo = objArray.getJSONObject(i);
                        
                        shopDec.setId(objInfo.getInt("id"));
                        shopDec.setShopAddr(objInfo.getString("shopAddr"));
                        shopDec.setShopDec(objInfo.getString("shopDec"));
                        shopDec.setShopLogo(objInfo.getString("shopLogo"));
                        shopDec.setShopName(objInfo.getString("shopName"));
                        shopDec.setShopTel(objInfo.getString("shopTel"));
                        shopDec.setShopState(objInfo.getString("shopState"));
                        try {
                        	shopDec.setLat(objInfo.getDouble("lat"));
						} catch (Exception e) {
							e.printStackTrace();
						}
                        try {
                        	shopDec.setLng(objInfo.getDouble("lng"));
						} catch (Exception e) {
							e.printStackTrace();
						}
                        
                        lstShop.add(shopDec);
                    }
                }

                shopListRes.setList(lstShop);
			} catch (Exception e) {
				shopListRes.setCount(0);
				shopListRes.setErr("解析数据包错误");
				shopListRes.setList(null);
				shopListRes.setMsg("解析数据包错误");
				shopListRes.setState(false);
				
				e.printStackTrace();
			}
		}else{
			shopListRes.setCount(0);
			shopListRes.setErr("解析数据包错误");
			shopListRes.setList(null);
			shopListRes.setMsg("解析数据包错误");
			shopListRes.setState(false);
		}
		
		return shopListRes;
	}
	
	/**
	 * Loads one shop in full. A non-positive id short-circuits with state false and no request.
	 */
	static public ShopInfoResponse getShopInfoById(int id){
		String strUrl = URL + "api/getShopInfo.action?id="+id;
		
		ShopInfoResponse shopInfoRes = new ShopInfoResponse();
		if(id>0){
			String strJSON = ApiConnection.getReturnStr(strUrl);
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(strJSON);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			if (jsonObj != null) {
				try {
					shopInfoRes.setErr(jsonObj.getString("err"));
					shopInfoRes.setMsg(jsonObj.getString("msg"));
					shopInfoRes.setState(jsonObj.getBoolean("state"));
	                // A missing shop object throws into the catch. Apart from shopContext, which
	                // falls back to null, every field is required.
	                JSONObject shopObj = jsonObj.getJSONObject("shop");
	                if(shopObj!=null){
	                	ShopInfo shopInfo = new ShopInfo();
	                	
	                	shopInfo.setAreaId(shopObj.getInt("areaId"));
	                	shopInfo.setBusLine(shopObj.getString("busLine"));
	                	shopInfo.setId(shopObj.getInt("id"));
	                	shopInfo.setLat(shopObj.getDouble("lat"));
	                	shopInfo.setLng(shopObj.getDouble("lng"));
	                	shopInfo.setShopAddr(shopObj.getString("shopAddr"));
	                	// a shop may have no description
	                	shopInfo.setShopContext(shopObj.optString("shopContext", null));
	                	shopInfo.setShopDec(shopObj.getString("shopDec"));
	                	shopInfo.setShopDiscount(shopObj.getString("shopDiscount"));
	                	shopInfo.setShopLogo(shopObj.getString("shopLogo"));
	                	shopInfo.setShopName(shopObj.getString("shopName"));
	                	shopInfo.setShopSite(shopObj.getString("shopSite"));
	                	shopInfo.setShopState(shopObj.getString("shopState"));
	                	shopInfo.setShopTel(shopObj.getString("shopTel"));
	                	shopInfo.setShopType(shopObj.getString("shopType"));
	                	shopInfo.setWorkTime(shopObj.getString("workTime"));
	                	shopInfo.setZoom(shopObj.getInt("zoom"));
	                	
	                	shopInfoRes.setShop(shopInfo);
	                }else{
	                	shopInfoRes.setShop(null);
	                }
				} catch (Exception e) {
					shopInfoRes.setErr("解析数据包错误");
					shopInfoRes.setShop(null);
					shopInfoRes.setMsg("解析数据包错误");
					shopInfoRes.setState(false);
				}
			}else{
				shopInfoRes.setErr("解析数据包错误");
				shopInfoRes.setShop(null);
				shopInfoRes.setMsg("解析数据包错误");
				shopInfoRes.setState(false);
			}
		}else{
			// These texts set err and msg for a non-positive id without contacting the server.
			shopInfoRes.setErr("id不为0");
			shopInfoRes.setShop(null);
			shopInfoRes.setMsg("无此商户");
			shopInfoRes.setState(false);
		}
		return shopInfoRes;
	}

	
	/**
	 * shopLogo is treated as a path relative to the base address and appended as is, with no
	 * encoding. The result is whatever ApiConnection.getBitMap returns for that URL.
	 */
	static public Bitmap getImgByShopLogo(String shopLogo){
		String strUrl = URL + shopLogo;
		return ApiConnection.getBitMap(strUrl);
	}

	
	/**
	 * Lists the home-page images, each with an id, an orderid, a title and an image path. Like
	 * shopLogo, that path is relative to the base address.
	 */
	static public ImageListResponse getImageList(){
		String strUrl = URL + "api/getImageList.action";

		String strJSON = ApiConnection.getReturnStr(strUrl);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(strJSON);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		ImageListResponse imageListRes = new ImageListResponse();
		if (jsonObj != null) {
			try {
				imageListRes.setCount(jsonObj.getInt("count"));
				imageListRes.setErr(jsonObj.getString("err"));
				imageListRes.setMsg(jsonObj.getString("msg"));
				imageListRes.setState(jsonObj.getBoolean("state"));
				
				HomImg hi = null;
                List<HomImg> lstImg = null;
                JSONArray objArray = jsonObj.getJSONArray("list");
                // A positive count and a non-empty array are both needed; otherwise the list stays
                // null. For example, count 4 with an array of 4 gives four HomImg entries in array
                // order.
                if(imageListRes.getCount()>0&&objArray.length()>0){
                    lstImg = new ArrayList<HomImg>();
                    for(int i=0;i<objArray.length();i++){
                    	hi = new HomImg();
                        JSONObject objInfo = objArray.getJSONObject(i);
                        
                        hi.setId(objInfo.getInt("id"));
                        hi.setOrderid(objInfo.getInt("orderid"));
                        hi.setImageUrl(objInfo.getString("imageUrl"));
                        hi.setTitle(objInfo.getString("title"));
                        
                        lstImg.add(hi);
                    }
                }

                imageListRes.setList(lstImg);
			} catch (Exception e) {
				imageListRes.setCount(0);
				imageListRes.setErr("解析数据包错误");
				imageListRes.setList(null);
				imageListRes.setMsg("解析数据包错误");
				imageListRes.setState(false);
				
				e.printStackTrace();
			}
		}else{
			imageListRes.setCount(0);
			imageListRes.setErr("解析数据包错误");
			imageListRes.setList(null);
			imageListRes.setMsg("解析数据包错误");
			imageListRes.setState(false);
		}
		
		return imageListRes;
	}
}
