/*
 * Declares one callback that receives a learn URL string.
 */
package com.gallanor.learn.web;

public interface LearnWebListener {
    void onLearnUrlChanged(String learnUrl);
}
