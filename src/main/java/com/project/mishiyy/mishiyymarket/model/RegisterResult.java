package com.project.mishiyy.mishiyymarket.model;

/**
 * Reply of User/Register: the same shape as ForgetPasswordResult, a state and a message text.
 */
public class RegisterResult extends ForgetPasswordResult {
}
