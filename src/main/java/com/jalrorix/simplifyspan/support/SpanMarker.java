package com.jalrorix.simplifyspan.support;

// Marker interface without members
public interface SpanMarker { }
