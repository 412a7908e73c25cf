/*
 * Declares an empty class with no fields, methods or annotations.
 */
package com.sysabex.serman.serdesass.apn.view.json;

public class GetAssignedApnListWithMsisdnJSONController
{
}
