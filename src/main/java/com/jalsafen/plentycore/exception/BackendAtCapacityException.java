package com.jalsafen.plentycore.exception;

/**
 * Exception is thrown when backend is at capacity
 */
public class BackendAtCapacityException extends RuntimeException {
}
