/*
 * Wraps an HTTP response so that text written through getWriter is captured in memory instead of
 * being sent, and getString returns the captured text. Only writer output is captured; the
 * response's output stream is not overridden.
 */
package com.norlevio.cisdi.program.interceptors;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * http请求返回数据包装类
 *
 *
 */
public class ResponseWrapper extends HttpServletResponseWrapper {

	public ResponseWrapper(HttpServletResponse response) {
		super(response);
		// The field initializers run before this body, so bufferedWriter already exists when it is
		// wrapped here.
		cachedWriter = new PrintWriter(bufferedWriter);
	}

	/**
	 * 缓存数据用的字符流
	 *
	 * 截获到输出流后不直接输出此流，采用自行输出流数据的方式，用于数据缓冲用。
	 *
	 */
	private CharArrayWriter bufferedWriter = new CharArrayWriter();

	/**
	 * 缓存的处理流 此处理流以缓冲字符流为构造参数。获取输出流用此处理流进行字符串操作
	 *
	 */
	private PrintWriter cachedWriter;

	/**
	 * 获取输出流 此处返回缓存的处理流
	 */
	@Override
	public PrintWriter getWriter() throws IOException {
		return cachedWriter;
	}

	/**
	 * 对外获取返回数据
	 *
	 * @return 缓存的返回数据
	 */
	public String getString() {
		// Returns every character written so far, and the result is empty when nothing has been
		// written.
		return bufferedWriter.toString();

	}
}
