// Stand-in for the CRM's GPRS APN subscription model bean (named as a list element type only).
package com.sysabex.toska.model.subscription;

import java.io.Serializable;

public class GprsApn implements Serializable {
    private static final long serialVersionUID = 1L;
}
