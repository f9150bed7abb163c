package com.www17huo.www.dealsearch;

/**
 * The type of the unused argument that the search listeners' public constructors take;
 * DealSearchActivity passes null.
 */
public class DealSearchActivity$1
{
}
