/*
 * Turns each request DTO into a flat String map of form parameters keyed by the server's field
 * names, which the service passes with the target URL to the transport's post or multipart post.
 * Every map holds the command under the cmd key, and int fields become decimal strings through
 * String.valueOf, so a width of 800 is sent as "800". Each call builds a new HashMap, so changing
 * one result affects no other.
 */
package com.galvetia.mpop.imageconversion.codec;

import com.galvetia.mpop.imageconversion.dto.RequestDocTransferDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImageReadDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImagesCreateDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImagesDeleteDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImagesInfoDTO;

import java.util.HashMap;
import java.util.Map;

/**
* 
* DTO 객체를 http 전송용 파라미터로 변환한다.
* 각 데이터에 대한 String Map 형식의 데이터를 구성된다.
* 
* 
 */
public class HttpEncoder {

	/**
	 * DTO 객체를 각 데이터에 맞게 handling하는 Static 메소드 정의
	 */
	
	public static Map<String,String> encodeRequestImagesCreate(RequestImagesCreateDTO dto){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put(HttpProtocolConstants.PROTOCOL_COMMAND, dto.getCmd());
		params.put("docUrl", dto.getDocUrl());
		// docType is always put as an empty string here, whatever the DTO holds.
		params.put("docType", "");
		params.put("imgWidth", String.valueOf(dto.getImgWidth()));
		params.put("imgHeight", String.valueOf(dto.getImgHeight()));
		params.put("thumbYn", String.valueOf(dto.getThumbYn()));
		params.put("thumbWidth", String.valueOf(dto.getThumbWidth()));
		params.put("thumbHeight", String.valueOf(dto.getThumbHeight()));
		return params;
	}
	
	/**
	 * The map holds no file entry; the service hands the File, or the file name and bytes, to the
	 * transport as a separate argument, and sets thumbYn, thumbWidth and thumbHeight to 0.
	 */
	public static Map<String,String> encodeRequestDocTransfer(RequestDocTransferDTO dto){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put(HttpProtocolConstants.PROTOCOL_COMMAND, dto.getCmd());
		params.put("docType", dto.getDocType());
		params.put("imgWidth", String.valueOf(dto.getImgWidth()));
		params.put("imgHeight", String.valueOf(dto.getImgHeight()));
		params.put("thumbYn", String.valueOf(dto.getThumbYn()));
		params.put("thumbWidth", String.valueOf(dto.getThumbWidth()));
		params.put("thumbHeight", String.valueOf(dto.getThumbHeight()));
		return params;
	}
	
	public static Map<String,String> encodeRequestImagesInfo(RequestImagesInfoDTO dto){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put(HttpProtocolConstants.PROTOCOL_COMMAND, dto.getCmd());
		params.put("docID", dto.getDocID());
		return params;
	}
	
	public static Map<String,String> encodeRequestImagesDelete(RequestImagesDeleteDTO dto){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put(HttpProtocolConstants.PROTOCOL_COMMAND, dto.getCmd());
		params.put("docID", dto.getDocID());
		return params;
	}
	
	public static Map<String,String> encodeRequestImageRead(RequestImageReadDTO dto){
		HashMap<String,String> params = new HashMap<String, String>();
		params.put(HttpProtocolConstants.PROTOCOL_COMMAND, dto.getCmd());
		params.put("docID", dto.getDocID());
		// thumbYn is already a String in this DTO, so it is put as is, unlike the int thumb fields
		// above; the service sets it to "0".
		params.put("thumbYn", dto.getThumbYn());
		params.put("page", String.valueOf(dto.getPage()));
		return params;
	}
	
}
