/*
 * Wraps request and parse failures in a checked exception that carries a numeric type and a status
 * code, and turns them into a toast message. The static factories choose the type:
 * wrapRequestError classifies Spring REST client errors, while ofStatusCode, ofUnknown and ofParse
 * set types 3, 4 and 5. The same class also serves as the process-wide uncaught exception handler
 * through createDefault; that instance logs a crash and hands it to the handler that was the
 * default before.
 */
package com.cyrilix.app;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.DraroNia.R;
import com.cyrilix.update.ProjectUtils;

import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

/**
 * 应用程序异常类：用于捕获异常和提示错误信息
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	/** 异常类型 */
	private byte type;

	/** 状态码 */
	private int code;

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/** 错误信息 **/
	private String errorText;

	/**
	 * 定义构造方法
	 * 
	 * @param type
	 *            异常类型
	 * @param code
	 *            状态码
	 * @param excp
	 *            异常
	 */
	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	private AppException() {
		// Captured at construction, before AppContext installs this object, so it holds the
		// previous default handler; type and code stay 0 for this instance.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static AppException ofStatusCode(int status) {
		// No cause is attached and only the status code is kept: for example, ofStatusCode(404)
		// gives type 3 with code 404.
		return new AppException((byte) 3, status, null);
	}

	public static AppException ofUnknown(Exception e) {
		return new AppException((byte) 4, 0, e);
	}

	public static AppException ofParse(Exception e) {
		return new AppException((byte) 5, 0, e);
	}

	public static AppException createDefault() {
		return new AppException();
	}

	public static AppException wrapRequestError(Exception e) {
		Log.i("ApiClient", "异常类型：" + e.getClass());
		// The client and server error subclasses are tested before HttpStatusCodeException, so
		// they get type 1 with code 0; only other status-code errors keep their status.
		if (e instanceof HttpServerErrorException || e instanceof HttpClientErrorException) {
			return new AppException((byte) 1, 0, e);
		} else if (e instanceof ResourceAccessException) {
			return new AppException((byte) 1, 0, e);
		} else if (e instanceof HttpStatusCodeException) {
			HttpStatusCodeException excep = (HttpStatusCodeException) e;
			return AppException.ofStatusCode(excep.getStatusCode().value());
		}

		else {
			return AppException.ofUnknown(e);
		}

	}

	/**
	 * 获取错误状态码
	 * 
	 * @return
	 */
	public int getCode() {
		return code;
	}

	/**
	 * 提示友好的错误信息
	 * 
	 * @param context
	 */
	public void showToast(Context context) {
		int tipId = 0;
		String errorPrompt = "";

		// For example, an exception of type 8 with code 2001 shows login_pass_incorrect_prompt,
		// while type 8 with code 2004 matches nothing and leaves tipId at 0.
		switch (getType()) {
		// 服务器异常
		case 1:
			tipId = R.string.server_exception;
			break;
		// SOCKET异常
		case 2:
			tipId = R.string.socket_exception_error;
			break;
		// HTTP状态码异常
		case 3:
			tipId = R.string.http_status_code_error;
			break;
		// HTTP异常
		case 4:
			tipId = R.string.http_exception_error;
			break;
		// JSON解析异常
		case 5:
			tipId = R.string.json_parser_failed;
			break;
		// IO异常
		case 6:
			tipId = R.string.io_exception_error;
			break;
		// 运行时异常
		case 7:
			tipId = R.string.app_run_code_error;
			break;
		case 8:
			switch (this.getCode()) {
			// 业务异常
			case 10000:
				tipId = R.string.common_operate_fail;
				break;
			case 2000:
				tipId = R.string.login_user_incorrect_prompt;
				break;
			case 2001:
				tipId = R.string.login_pass_incorrect_prompt;
				break;
			case 2002:
				tipId = R.string.app_session_timeout;
				break;
			case 2003:
				tipId = R.string.login_user_disabled_prompt;
				break;
			default:
				break;
			}

			break;
		default:
			break;
		}
		// 未匹配到提示时显示空文本
		if (tipId != 0) {
			errorPrompt = ProjectUtils.getStringRes(tipId, context);
		}
		Toast.makeText(context, errorPrompt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取异常类型
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	/**
	 * 获取异常信息
	 * 
	 * @return
	 */
	public String getErrorText() {
		return errorText;
	}

	@Override
	public void uncaughtException(Thread t, Throwable ex) {
		Log.i("test", "uncaughtException(Thread thread, Throwable ex)");
		// Only logs here; the crash itself goes to the handler captured in the constructor.
		defaultHandler.uncaughtException(t, ex);
	}

}
