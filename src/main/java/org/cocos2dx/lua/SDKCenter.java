/*
 * Bridges the game's Lua code to SuperSYSDK for init, login, payment, role data and exit, plus a
 * few device queries. Login state lives in static fields shared by the SDK callbacks and the
 * Lua-facing methods. The callbacks store the token and user ID and then call Lua global functions
 * on the GL thread, and Lua reads these values back through the getters. init must run first, and
 * login only proceeds after the listener reports init success.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.ssy185.sdk.PayParams;
import com.ssy185.sdk.SuperSYExitListener;
import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.ssy185.sdk.UserExtraData;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.util.Locale;

public class SDKCenter {
	public static AppActivity s_activity;
	public static boolean s_isInit = false;
	public static boolean s_isLogin = false;
	public static int s_channelid = 9001;
	public static String s_name = "";
	public static String s_loginToken = "";
	public static String s_uid = "";
	public static String s_extrasParams = "";
	
	static void init(AppActivity activity){
		// The guard tests s_isInit, which only onInitResult code 1 sets, so init can run again
		// until the SDK reports that code.
		if(s_isInit==false){
			s_activity = activity;
			SuperSYSDK.getInstance().init(s_activity, new SuperSYInitListener() {
				
				@Override
				public void onSwitchAccount(String userID, String token) {
					// An account switch is treated as a fresh login: the session is replaced and
					// Lua is sent "0" on the GL thread, where Lua calls must run.
					s_isLogin = true;
					s_loginToken = token;
					s_uid = userID;
					s_activity.runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_onSwitchAccountResult", "0");
						}
					});
				}
				
				@Override
				public void onPayResult(int code, String msg) {
					Log.d("SuperSYSDK", "pay result. code:" + code + ";msg:" + msg);
					switch (code) {
					case 10:
						s_activity.runOnGLThread(new Runnable() {
							
							@Override
							public void run() {
								// Lua receives two empty fields followed by the extras saved by
								// the last payForProduct. For extras "abc", the string is ",,abc".
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_onPayResult", ",," + s_extrasParams);
							}
						});
						break;
					case 11:
						Toast.makeText(s_activity, "支付失败", Toast.LENGTH_LONG).show();
						break;
					case 34:
						Toast.makeText(s_activity, "未知错误", Toast.LENGTH_LONG).show();
						break;

					}
				}
				
				@Override
				public void onLogout() {
					s_isLogin = false;
				}
				
				@Override
				public void onLoginResult(int code, String userID, String token) {
					switch (code) {
					// Code 4 stores the session and sends Lua "0"; code 5 clears the login flag
					// and shows a toast. Other codes change nothing.
					case 4:
						s_isLogin = true;
						s_loginToken = token;
						s_uid = userID;
						s_activity.runOnGLThread(new Runnable() {
							
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_onLoginResult", "0");
							}
						});
						break;
					case 5:
						s_isLogin = false;
						Toast.makeText(s_activity, "登录失败", Toast.LENGTH_LONG).show();
						break;

					}
				}
				
				@Override
				public void onInitResult(int code, String msg) {
					Log.d("SuperSYSDK", "init result." + "code:" + code + ";msg:" + msg);
					switch (code) {
					// Only this code sets s_isInit, which showLoginUI checks before it opens the
					// login screen.
					case 1:
						s_isInit = true;
						Toast.makeText(s_activity, "初始化成功", Toast.LENGTH_LONG).show();
						break;
					case 2:
						Toast.makeText(s_activity, "初始化失败", Toast.LENGTH_LONG).show();
						break;

					}
				}
			});
		}
	}
	
	static void showSplash(){

	}
	
	static String getDeviceCode(){
		  TelephonyManager tm = (TelephonyManager) s_activity.getSystemService(Context.TELEPHONY_SERVICE);    
		  String id = tm.getDeviceId();
		  // A missing ID becomes an empty string, so Lua always receives a string.
		  if(id==null) id="";
		return id;
	}
	
	static int getSDKType(){
		return 2;
	}
	
	static int getChannelID()
	{
		return s_channelid;
	}
	
	static boolean getChannelisShowExitDialog(){
		return true;
	}
	
	static void exit(){
		SuperSYSDK.getInstance().exitSDK(new SuperSYExitListener() {
			
			@Override
			public void onGameExit() {
				// Shown only when the SDK hands exit back to the game. The positive button just
				// closes the dialog, as does back, since the dialog is cancelable. The neutral
				// button finishes the activity and ends the process with System.exit(0).
				AlertDialog.Builder builder = new AlertDialog.Builder(s_activity);
	            builder.setTitle("退出确认");// 设置Dialog标题
	            builder.setMessage("现在还早，要不要再玩一会？");
	            builder.setCancelable(true);

	            builder.setPositiveButton("好吧",new DialogInterface.OnClickListener() {

	            	public void onClick(DialogInterface dialog,
	            			int whichButton) {
	            		
	            	}

	            });
	            
	            builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

	            	public void onClick(DialogInterface dialog,
	            			int whichButton) {
	                	//finish app
	                	s_activity.finish();
	                	System.exit(0);
	            	}

	            });

	            builder.show();
			}
		});
	}
	
	static void showLoginUI()
	{
		s_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Does nothing when already logged in; before init succeeds it only shows a toast.
				if(s_isLogin==false)
				{
					if(!s_isInit)
					{
						Toast.makeText(s_activity, "未初始化", Toast.LENGTH_LONG).show();
					}else
					{
						SuperSYSDK.getInstance().login(s_activity);
					}
					
				}
			}
		});
	}
	
	static void showPersonCenter(){
		s_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

			}
		});
	}
	
	static void logout(){
		s_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The flag is cleared before the SDK call, and onLogout clears it again when the
				// SDK reports back.
				if (s_isLogin) {
	        		s_isLogin = false;
	    			SuperSYSDK.getInstance().logout();
	        	}
			}
		});
	}
	
	static String getUserName()
	{
		return s_name;
	}
	
	static String getLoginToken(){
		return s_loginToken;
	}
	
	static String getUId()
	{
		return s_uid;
	}

	static void payForProduct(final String serverid,final String serverName,final String roleName,final String roleId,final String gameBalance,final String viplv,final String lv,final String partyName,final String cporderid,final String goodsname,final int count,final float amount,final String goodsid,final String extrasparams,final String accountId,final String userID){
		// When not logged in, only a toast appears and nothing is sent. Lua calls from the GL
		// thread, which has no Looper, so the toast is shown on the UI thread.
		if (s_isLogin==false) {
			s_activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(s_activity, "尚未登录", Toast.LENGTH_LONG).show();
				}
			});
		}else{
			// Quantity and role level are fixed at 1. gameBalance must be a decimal integer, or
			// Integer.valueOf throws NumberFormatException before pay is reached.
			PayParams payParams = new PayParams();
			payParams.setBuyNum(1);
			payParams.setCoinNum(Integer.valueOf(gameBalance));
			payParams.setPrice(amount);
			payParams.setProductId(goodsid);
			payParams.setProductName(goodsname);
			payParams.setProductDesc(goodsname);
			payParams.setRoleId(roleId);
			payParams.setRoleLevel(1);
			payParams.setRoleName(roleName);
			payParams.setServerId(serverid);
			payParams.setServerName(serverName);
			payParams.setVip(viplv);
			payParams.setExtension(extrasparams);
			// Kept so onPayResult can pass it back to Lua; a second payment made before the first
			// result arrives overwrites it.
			s_extrasParams = extrasparams;
			SuperSYSDK.getInstance().pay(s_activity, payParams);
		}
	}
	
	static void setUserInfo(
			final String serverid,
			final String serverName,
			final String roleName,
			final String roleId,
			final String gameBalance,
			final String viplv,final String lv,
			final String partyName,final String roleCreateTime,final String partyId,final String gameRoleGender,final String gameRolePower,final String partyRoleId,final String partyRoleName,final String professionId,final String profession,final String friendlist,final boolean isCreateRole,final String chapterId,final String sceneName)
	{
		UserExtraData data = new UserExtraData();
        // sceneName, gameBalance, roleCreateTime and serverid must be decimal integers, or
        // NumberFormatException stops the call before submitExtraData.
        data.setDataType(Integer.valueOf(sceneName));
        data.setMoneyNum(Integer.valueOf(gameBalance));
        data.setRoleCreateTime(Integer.valueOf(roleCreateTime));
        data.setRoleID(roleId);
        data.setRoleName(roleName);
        data.setRoleLevel(lv);
        // Level-up time is the current time in seconds, found by dividing milliseconds by 1000.
        data.setRoleLevelUpTime(System.currentTimeMillis() / 1000L);
        data.setServerID(Integer.valueOf(serverid));
        data.setServerName(serverName);
        data.setVip(viplv);
        SuperSYSDK.getInstance().submitExtraData(data);
	}
	
	
	static int getNetType(){
		int type = 0;//0: no net or not wifi; 1: is wifi
		ConnectivityManager connectMgr = (ConnectivityManager) s_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo info = connectMgr.getActiveNetworkInfo();
		 if(info==null){
		  type=0;  
		  return type;
		 }else{
		  // Any active network that is not Wi-Fi, such as mobile data, also gives 0.
		  if(info.getType()==ConnectivityManager.TYPE_WIFI){
		   type=1;
		  }else{
		   type=0;
		  }
		  return type;
		 }
		
	}
	

	
	public static String getLocalLanguage() {
		String language = "";
		String country 	= Locale.getDefault().getCountry();
		language 	= Locale.getDefault().getLanguage();
		// Chinese is mapped by country: CN gives "cn", and any other country, including none,
		// gives "tw". Other languages pass through unchanged, for example "en".
		if (language.compareTo("zh")==0) {
			if (country.compareTo("CN") != 0) {
				language = "tw";
			}else {
				language = "cn";
			}
		}
		return language;
	}
	

}
