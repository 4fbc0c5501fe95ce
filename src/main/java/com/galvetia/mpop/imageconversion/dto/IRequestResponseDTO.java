/*
 * Contract for DTOs that expose their command string through getCmd.
 */
package com.galvetia.mpop.imageconversion.dto;

public interface IRequestResponseDTO {

    String getCmd();
}
