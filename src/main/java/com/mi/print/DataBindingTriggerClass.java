package com.mi.print;

import androidx.databinding.BindingBuildInfo;

/**
 * This class is only included to hold the @BindingBuildInfo annotation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
