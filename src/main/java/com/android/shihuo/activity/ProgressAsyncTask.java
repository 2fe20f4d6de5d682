/*
 * Drives activity.progressBar while a page loads. The background loop publishes rising values,
 * which onProgressUpdate sets on the bar, and when the loop ends onPostExecute hides the bar. The
 * loop checks activity.loading before each step, so the caller stops it by clearing that flag, and
 * the bar keeps whatever value it last reached.
 */
package com.android.shihuo.activity;

import android.os.AsyncTask;
import android.view.View;

class ProgressAsyncTask extends AsyncTask<Void, Integer, Void> {
    final TaobaoProductDetailactivity activity;

    ProgressAsyncTask(TaobaoProductDetailactivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runProgressLoop(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        hideProgress(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    // While loading: step quickly up to 65, slowly up to 90, then just wait.
    protected Void runProgressLoop(Void... params)
    {
        try
        {
            // Counting from 5, the values 5 to 64 arrive every 50 ms (about 3 s) and 65 to 89
            // every 300 ms (7.5 s). After that the bar holds at 89 and the loop only polls once a
            // second.
            int i = 5;
            do
            {
                // This check comes before every publish and every sleep, so after loading is
                // cleared the loop ends within one sleep, at most 1 s.
                if (!activity.loading)
                    break;
                if (i < 65)
                {
                    publishProgress(i);
                    i++;
                    try
                    {
                        Thread.sleep(50L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (i < 90)
                {
                    publishProgress(i);
                    i++;
                    try
                    {
                        Thread.sleep(300L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    continue;
                }
                try
                {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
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

    protected void hideProgress(Void result)
    {
        super.onPostExecute(result);
        // INVISIBLE, so the bar keeps its layout space.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    protected void updateProgress(Integer... values)
    {
        super.onProgressUpdate(values);
        activity.progressBar.setProgress(values[0]);
    }
}
