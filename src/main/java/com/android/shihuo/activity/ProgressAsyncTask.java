package com.android.shihuo.activity;

import android.os.AsyncTask;

class ProgressAsyncTask extends AsyncTask<Void, Integer, Void> {
    final TaobaoProductDetailactivity activity;

    ProgressAsyncTask(TaobaoProductDetailactivity taobaoproductdetailactivity) {
        activity = taobaoproductdetailactivity;
    }

    @Override
    protected Void doInBackground(Void... avoid) {
        return runProgressLoop(avoid);
    }

    @Override
    protected void onPostExecute(Void void0) {
        hideProgress(void0);
    }

    @Override
    protected void onProgressUpdate(Integer... ainteger) {
        updateProgress(ainteger);
    }

    // While loading: step quickly up to 65, slowly up to 90, then just wait.
    protected Void runProgressLoop(Void... avoid)
    {
        try
        {
            // Timing: 5..64 at 50 ms each is 60 steps, about 3 s; 65..89 at 300 ms each is 25
            // steps, 7.5 s. The bar reaches 89 after about 10.5 s.
            int i = 5;
            do
            {
                // This is the only exit: the loop runs until activity.loading turns false, and
                // then onPostExecute hides the bar.
                if (!activity.loading)
                    break;
                if (i < 65)
                {
                    publishProgress(new Integer[] {
                            Integer.valueOf(i)
                    });
                    i++;
                    try
                    {
                        Thread.sleep(50L);
                    }
                    catch (InterruptedException interruptedexception1)
                    {
                        interruptedexception1.printStackTrace();
                    }
                    continue;
                }
                if (i < 90)
                {
                    publishProgress(new Integer[] {
                            Integer.valueOf(i)
                    });
                    i++;
                    try
                    {
                        Thread.sleep(300L);
                    }
                    catch (InterruptedException interruptedexception)
                    {
                        interruptedexception.printStackTrace();
                    }
                    continue;
                }
                // Past 89 nothing is published; the thread only checks the flag once a second.
                try
                {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException interruptedexception2)
                {
                    interruptedexception2.printStackTrace();
                }
            } while (true);
        }
        catch (Throwable throwable) { }
        return null;
    }


    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected void hideProgress(Void void0)
    {
        super.onPostExecute(void0);
        // 4 is View.INVISIBLE, so the bar keeps its layout space.
        activity.progressBar.setVisibility(4);
    }

    protected void updateProgress(Integer... ainteger)
    {
        super.onProgressUpdate(ainteger);
        activity.progressBar.setProgress(ainteger[0].intValue());
    }
}
