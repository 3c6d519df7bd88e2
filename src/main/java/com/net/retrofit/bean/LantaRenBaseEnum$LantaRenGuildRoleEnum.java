/*
 * Three guild roles; declaration order fixes each role's ordinal.
 */
package com.net.retrofit.bean;

public enum LantaRenBaseEnum$LantaRenGuildRoleEnum {
    NORMAL,
    MANAGER,
    MASTER
}
