/*
 * Checks under Robolectric that the manifest names R.xml.network_security_config as the app's
 * network security config, and that this XML's first child element, base-config, sets
 * cleartextTrafficPermitted to true.
 */
package com.fenlalin.SpinTheGun.resources;

import static org.junit.Assert.assertEquals;

import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkSecurityConfigTest
{
    @Test
    public void manifestPointsAtConfigThatPermitsCleartext() throws Exception
    {
        assertEquals(R.xml.network_security_config,
                RuntimeEnvironment.getApplication().getApplicationInfo().networkSecurityConfigRes);
        XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.network_security_config);
        // Steps off the document start so that nextTag() lands on the root element, which must
        // come before base-config.
        parser.next();
        parser.nextTag();
        assertEquals("network-security-config", parser.getName());
        parser.nextTag();
        assertEquals("base-config", parser.getName());
        assertEquals("true", parser.getAttributeValue(null, "cleartextTrafficPermitted"));
    }
}
