package com.galvetia.mpop.imageconversion.codec;

/**
* 
* ImageConversionService 및 Client와 통신하기 위한
* 프로토콜 으로 XML Parsing시 사용하기 위한 상수를 정의한다.
* Header 및 각프로토콜 종류를 정의한다.
* 
* 
 */
public class HttpProtocolConstants {

    /**
     * This is the root element name. The decoder records only elements nested inside it.
     */
    public static final String PROTOCOL_ICSP = "icsp";
    public static final String PROTOCOL_COMMAND = "cmd";
    //ImagesCreate 및 DocTransfer 모두 ImagesCreate 명령으로 요청한다.
    public static final String COMMAND_IMAGES_CREATE = "ImagesCreate";
    /**
     * Because this equals COMMAND_IMAGES_CREATE, replies to both commands decode to
     * ResponseImagesCreateDTO. A distinct value would also need its own decoder branch.
     */
    public static final String COMMAND_DOC_TRANSFER = "ImagesCreate";
    public static final String COMMAND_IMAGE_READ = "ImageRead";
    public static final String COMMAND_IMAGES_DELETE = "ImagesDelete";
    public static final String COMMAND_IMAGES_INFO = "ImagesInfo";
    
}
