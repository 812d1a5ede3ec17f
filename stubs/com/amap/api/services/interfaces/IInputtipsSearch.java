// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The tip search behind Inputtips (dispatch.aw).
package com.amap.api.services.interfaces;

public interface IInputtipsSearch {
}
