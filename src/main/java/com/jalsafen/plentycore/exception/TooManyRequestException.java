package com.jalsafen.plentycore.exception;

/**
 * Exception is thrown when a client makes too many requests
 */
public class TooManyRequestException extends RuntimeException {
}
