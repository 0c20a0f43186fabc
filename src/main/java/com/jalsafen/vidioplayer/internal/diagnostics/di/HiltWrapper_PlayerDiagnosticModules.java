/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.jalsafen.vidioplayer.internal.diagnostics.di;

public final class HiltWrapper_PlayerDiagnosticModules {
}
