/*
 * Empty abstract base that every strategy here extends instead of implementing NotchStrategy
 * directly.
 */
package com.jalrorix.util.notch.base;

public abstract class BaseNotchStrategy implements NotchStrategy {
}
