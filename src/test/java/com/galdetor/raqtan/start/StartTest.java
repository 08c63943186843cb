package com.galdetor.raqtan.start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.utils.LanguagePref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends JobTest {

    @Test
    public void splashAsksTheVersionThenGoesToLanding() {
        LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage("en");
        ContainerActivity a = start(ContainerActivity.class, new Intent()).get();
        waitUntil("the version answer", () -> { advance(3000); return texts(a.getWindow().getDecorView()).size() > 0 && a.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName().equals("LandingFragment"); });
        System.out.println(texts(a.getWindow().getDecorView()));
    }
}
