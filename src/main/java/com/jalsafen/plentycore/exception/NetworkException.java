package com.jalsafen.plentycore.exception;

/**
 * Exception is thrown when something goes wrong with the connection
 */
public class NetworkException extends RuntimeException {
}
