package com.ff0000.expansionFiles;

import java.io.File;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the absolute path of the app's external files directory, or null if it can't be read.
 */
public class ExpansionFilesGetExternalFilesDir implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args){

        FREObject output = null;

        try{
            // getExternalFilesDir can return null when storage is unavailable. The resulting
            // exception is swallowed and AIR receives null.
            File file = context.getActivity().getApplicationContext().getExternalFilesDir(null);

            output = FREObject.newObject(file.getAbsolutePath());
        }
        catch(Exception e){

        }

        return output;
    }

}
