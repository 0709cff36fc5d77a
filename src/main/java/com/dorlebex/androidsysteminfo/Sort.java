/*
 * Settings saves these orders as the ints 0, 1 and 2, in this order.
 */
package com.dorlebex.androidsysteminfo;

public enum Sort
{
    RELEVANCE, AZ, ZA
}
