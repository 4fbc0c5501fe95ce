package com.galvetia.mpop.imageconversion.exceptions;

/**
 * 문서변환 프로젝트 공용 예외 객채
 */
public class ImageConversionException extends Exception {

    /**
     * Fixed so serialized instances stay compatible when the class changes.
     */
    private static final long serialVersionUID = 4110044810192852043L;

}
