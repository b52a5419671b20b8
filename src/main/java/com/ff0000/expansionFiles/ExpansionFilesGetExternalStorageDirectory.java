package com.ff0000.expansionFiles;

import java.io.File;

import android.os.Environment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the absolute path of the external storage directory, or null if it can't be read.
 */
public class ExpansionFilesGetExternalStorageDirectory implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args){

        FREObject output = null;

        // Any failure here, including in FREObject.newObject, is swallowed, so AIR receives null
        // instead of an error.
        try{
            File file = Environment.getExternalStorageDirectory();

            output = FREObject.newObject(file.getAbsolutePath());
        }
        catch(Exception e){

        }

        return output;
    }

}
