package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LivingGetPermissionsDescriptionListResponse implements Serializable {
}
