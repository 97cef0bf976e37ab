/*
 * Button subclass with just the single-Context constructor and no added behaviour.
 */
package com.bean;

import android.content.Context;
import android.widget.Button;

public class TimeButton extends Button{  
  
    public TimeButton(Context context) {  
        super(context);  
    }  
}
