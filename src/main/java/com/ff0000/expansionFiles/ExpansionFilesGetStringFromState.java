/*
 * AIR function that reads a downloader state integer from its first argument and returns the
 * matching message text from the app's resources.
 */
package com.ff0000.expansionFiles;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.expansion.downloader.Helpers;

public class ExpansionFilesGetStringFromState implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        FREObject resultStringInstance = null;

        // With no arguments it returns null and logs nothing.
        if (args.length < 1) //First argument required
            return resultStringInstance;

        try{
            int state = args[0].getAsInt();

            int stringId = Helpers.getDownloaderStringResourceIDFromState(state);


            resultStringInstance = FREObject.newObject(context.getActivity().getApplicationContext().getString(stringId));

        }
        catch(Exception e){
            // Any failure, such as a non-integer argument or a resource id that does not exist, is
            // logged to AIR and yields null.
            ExpansionFilesExtension.log(e.toString());
            e.printStackTrace();
            resultStringInstance = null;
        }


        return resultStringInstance;
    }

}
